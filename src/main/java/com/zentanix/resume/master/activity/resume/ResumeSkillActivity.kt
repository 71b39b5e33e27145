/*
 * Edits the skill entries of one resume as a list. Entries are loaded from LitePal by resume id,
 * then edited in place: a text-input screen sets the name and a wheel picker sets the proficiency.
 * Nothing is written back until the save button's dialog is confirmed. currentSkill holds the row
 * last tapped; both the input result and the picker callback write into it and then refresh that
 * row. Saving keeps complete entries, deletes stored incomplete ones, then returns RESULT_OK and
 * closes the screen.
 */
package com.zentanix.resume.master.activity.resume

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentanix.resume.master.R
import com.zentanix.resume.master.adapter.SkillAdapter
import com.zentanix.resume.master.entity.SkillModel
import com.zentanix.resume.master.utils.PickerUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import org.litepal.LitePal

class ResumeSkillActivity : ResumeFormActivity() {

    /**
     * Resume id taken from the intent extra "Id". It stays 0 if the extra is absent and is stamped
     * onto every skill that gets saved.
     */
    private var recordId: Long = 0

    /**
     * Row last tapped in the list. It is set before the name input or the picker opens, so their
     * results land on that entry; it is null until the first tap.
     */
    private var currentSkill: SkillModel? = null

    private lateinit var adapter: SkillAdapter

    override fun getLayoutId(): Int = R.layout.activity_resume_recycler

    /**
     * Receives the text typed in the screen opened by turnInputContent and stores it as the tapped
     * skill's name.
     */
    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        currentSkill?.name = content
        // the adapter has a header view, so item positions are offset by one
        adapter.notifyItemChanged(adapter.getItemPosition(currentSkill) + 1)
    }

    override fun init() {
        super.init()
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("专业技能")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // Saving runs only from the dialog's confirm action. Leaving the dialog any other way
        // saves nothing.
        topBar.addRightImageButton(
            R.mipmap.ic_save, R.id.top_bar_right_image
        ).setOnClickListener {
            QMUIDialog.MessageDialogBuilder(context).apply {
                setTitle("温馨提示")
                setMessage("只有信息完整的数据才会保存，数据未填写完整将被删除哦~")
                addAction(
                    "确定"
                ) { dialog, _ ->
                    dialog.dismiss()
                    saveSkills()
                }
                show()
            }
        }

        adapter = SkillAdapter().apply {
            addChildClickViewIds(R.id.ll_name, R.id.ll_proficiency)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    currentSkill = this@apply.getItem(position)
                    when (view.id) {
                        R.id.ll_name -> {
                            turnInputContent(this@ResumeSkillActivity, "技能名称", null, currentSkill?.name, null, false, null, 58, null)
                        }
                        R.id.ll_proficiency -> showProficiencyPicker()
                    }
                }
            })
            // index and orientation left at their defaults
            addHeaderView(createImageView(R.mipmap.ic_resume_skill_tip))
            // Each tap on the footer appends an empty SkillModel to the end of the data, which
            // shows up as a new blank row.
            addFooterView(createAddButton(View.OnClickListener {
                addData(SkillModel())
            }))
        }

        // Change animations are turned off so the per-row notifyItemChanged calls redraw a row in
        // place instead of cross-fading it.
        findViewById<RecyclerView>(R.id.recycler_resume).apply {
            layoutManager = LinearLayoutManager(this@ResumeSkillActivity.context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@ResumeSkillActivity.adapter
        }
        loadSkills()
        showBanner(findViewById<FrameLayout>(R.id.fl_AdLayout))
    }

    // 获取数据
    private fun loadSkills() {
        // If the intent carries no "Id" extra, the current recordId is kept, which is 0 on first
        // load.
        recordId = intent.getLongExtra("Id", recordId)
        val skills = LitePal.where("resumeId=?", recordId.toString()).find(SkillModel::class.java)
        // When nothing is stored for this resume, one blank row is shown so there is something to
        // fill in.
        if (skills.isNullOrEmpty()) {
            adapter.addData(SkillModel())
        } else {
            adapter.addData(skills)
        }
    }

    // 保存数据
    private fun saveSkills() {
        // Walks every row, including blank ones added from the footer. Complete rows get the
        // resume id, then are inserted when id is 0 or updated by id otherwise. Incomplete rows
        // with id 0 are simply dropped. Incomplete rows that were already stored are deleted from
        // the database.
        for (skill in adapter.data) {
            if (skill.isAllParamsNotEmpty()) {
                skill.resumeId = recordId
                if (skill.id == 0L) {
                    skill.save()
                } else {
                    skill.update(skill.id)
                }
            } else {
                if (skill.id != 0L) {
                    LitePal.delete(SkillModel::class.java, skill.id)
                }
            }
        }
        // RESULT_OK is set even when no row was written or deleted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    // 选择熟练度
    private fun showProficiencyPicker() {
        // The picker is built once on first use and then reused. Its callback reads currentSkill
        // when an option is picked, so it targets the most recently tapped row.
        if (!::proficiencyPicker.isInitialized) {
            val texts = arrayListOf("入门", "基础", "熟练", "精通")
            proficiencyPicker = PickerUtils.createStringPicker(activity, "熟练度", texts, object : OnOptionPickedListener {
                override fun onOptionPicked(position: Int, item: Any?) {
                    currentSkill?.apply {
                        // Stores the wheel's formatted text for the chosen index, not the index
                        // itself. For example, position 2 yields the third label in texts.
                        this.proficiency = proficiencyPicker.wheelView.formatItem(position)
                    }
                    adapter.notifyItemChanged(adapter.getItemPosition(currentSkill) + 1)
                }
            })
        }
        proficiencyPicker.apply {
            // An already open picker is left alone. Otherwise the wheel is preselected with the
            // skill's stored proficiency text before it is shown.
            if (!isShowing) {
                setDefaultValue(currentSkill?.proficiency)
                show()
            }
        }
    }
    private lateinit var proficiencyPicker: OptionPicker
}
