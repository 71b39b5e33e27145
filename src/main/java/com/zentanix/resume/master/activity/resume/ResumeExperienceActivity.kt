/*
 * Edits the work-experience entries of one resume, keeping one ExperienceModel per tab in a
 * horizontal tab strip. loadExperiences reads the stored rows for the resume id from the intent
 * and pads the list to at least four slots, and initOrderRecycler then builds one tab per slot, so
 * it must run afterwards. Every form row writes into the model at orderAdapter.selectedPosition:
 * text rows open the input screen and return through onInputContentResult, while picker rows write
 * from their own callbacks. Saving stores the complete entries, deletes stored incomplete ones and
 * finishes with RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentanix.resume.master.R
import com.zentanix.resume.master.ResourceIds
import com.zentanix.resume.master.adapter.OrderAdapter
import com.zentanix.resume.master.entity.ExperienceModel
import com.zentanix.resume.master.utils.PickerUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import org.litepal.LitePal

class ResumeExperienceActivity : ResumeFormActivity() {
    /**
     * List index i is the model for tab i, and every lookup by selectedPosition depends on this
     * alignment, so models and tabs must be added together.
     */
    private val experienceModels = ArrayList<ExperienceModel>()
    private lateinit var orderAdapter: OrderAdapter
    /**
     * Stays 0 unless the intent carries "Id", and each saved model is stamped with it.
     */
    private var resumeId: Long = 0
    /**
     * The four pickers are created on the first tap of their row and then reused, so their
     * callbacks must always look up the current selection.
     */
    private var typePicker: OptionPicker? = null
    private var startTimePicker: DatePicker? = null
    private var endTimePicker: DatePicker? = null
    private var onJobPicker: OptionPicker? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_resume_experience
    }

    /**
     * The returned text goes to whichever field's TextView was the target. Views other than the
     * three compared here are ignored.
     */
    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        val model = experienceModels[orderAdapter.selectedPosition]
        val textView = targetTextView
        // The check compares view identity, so each row must pass exactly the TextView it is
        // checked against here.
        if (textView == findViewById<TextView>(ResourceIds.tv_company)) {
            model.company = content
        } else if (textView == findViewById<TextView>(ResourceIds.tv_job_title)) {
            model.jobTitle = content
        } else if (textView == findViewById<TextView>(ResourceIds.tv_content)) {
            model.content = content
        }
    }

    override fun init() {
        super.init()
        val topBar = findViewById<QMUITopBarLayout>(ResourceIds.top_bar)
        topBar.setTitle("工作经历")
        topBar.addLeftBackImageButton()
            .setOnClickListener { v: View? -> finish() }
        // Saving only happens after the dialog is confirmed, because saveExperiences deletes
        // stored entries that are incomplete.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { v: View? ->
                val builder =
                    QMUIDialog.MessageDialogBuilder(
                        context
                    )
                builder.setTitle("温馨提示")
                builder.setMessage("只有信息完整的数据才会保存，数据未填写完整将被删除哦~")
                builder.addAction("确定") { dialog, index ->
                    dialog.dismiss()
                    saveExperiences()
                }
                builder.show()
            }
        // loadExperiences must run before initOrderRecycler, because the number of tabs comes from
        // the size of experienceModels.
        loadExperiences()
        initOrderRecycler()
        initInputRows()
        initPickerRows()
        showBanner(findViewById<FrameLayout>(ResourceIds.fl_container))
    }

    /**
     * Each row opens the input screen bound to its own TextView, which is how onInputContentResult
     * tells which field the text belongs to.
     */
    private fun initInputRows() {
        findViewById<View>(ResourceIds.ll_company).setOnClickListener { v: View? ->
            turnInputContent(
                this, "公司",
                findViewById(ResourceIds.tv_company), null, null, false, null, 60, null
            )
        }
        findViewById<View>(ResourceIds.ll_job_title).setOnClickListener { v: View? ->
            turnInputContent(
                this, "职位名称",
                findViewById(ResourceIds.tv_job_title), null, null, false, null, 60, null
            )
        }
        findViewById<View>(ResourceIds.ll_content).setOnClickListener { v: View? ->
            turnInputContent(
                this, "工作内容",
                findViewById(ResourceIds.tv_content), null,
                "*换行可以分行显示",
                false, null, 36, null
            )
        }
    }

    private fun initPickerRows() {
        // 类型
        findViewById<LinearLayout>(ResourceIds.ll_type).setOnClickListener {
            if (typePicker == null) {
                // The callback reads selectedPosition when a choice is made, so it updates the
                // entry selected at that moment, not when the picker was built.
                typePicker = PickerUtils.createStringPicker(
                    activity,
                    "工作类型",
                    arrayListOf("不填写", "全职", "兼职")
                ) { index, _ ->
                    experienceModels[orderAdapter.selectedPosition].type = typePicker!!.wheelView.formatItem(index)
                    findViewById<TextView>(ResourceIds.tv_type).text =
                        experienceModels[orderAdapter.selectedPosition].type
                }
            }
            // The isShowing check keeps a double tap from showing the picker twice. The default
            // comes from the displayed text, so the wheel opens on the current choice.
            if (!typePicker!!.isShowing) {
                typePicker!!.setDefaultValue(
                    findViewById<TextView>(ResourceIds.tv_type).text.toString()
                )
                typePicker!!.show()
            }
        }
        // 开始时间
        findViewById<LinearLayout>(ResourceIds.ll_start_time).setOnClickListener {
            if (startTimePicker == null) {
                // The selectable range runs from 100 years back up to today, so future dates can't
                // be picked.
                val today = DateEntity.today()
                startTimePicker = PickerUtils.createDatePicker(
                    activity,
                    "入职时间",
                    1,
                    DateEntity.target(today.year - 100, today.month, today.day),
                    today
                ) { year, month, _ ->
                    experienceModels[orderAdapter.selectedPosition].startTime =
                        "$year.$month"
                    // The date is stored as "year.month" with no zero padding, so 2021 and 3 are
                    // stored as "2021.3".
                    findViewById<TextView>(ResourceIds.tv_start_time).text =
                        experienceModels[orderAdapter.selectedPosition].startTime
                }
            }
            if (!startTimePicker!!.isShowing) {
                val currentModel = experienceModels[orderAdapter.selectedPosition]
                // A stored "2021.3" is split back into year 2021 and month 3, with day 1, to
                // preset the wheel. An empty value opens the wheel at today.
                if (currentModel.startTime.isNotEmpty()) {
                    val array = currentModel.startTime.split(".")
                    startTimePicker!!.wheelLayout
                        .setDefaultValue(
                            DateEntity.target(
                                Integer.valueOf(
                                    array[0]
                                ), Integer.valueOf(array[1]), 1
                            )
                        )
                } else {
                    startTimePicker!!.wheelLayout
                        .setDefaultValue(DateEntity.today())
                }
                startTimePicker!!.show()
            }
        }
        // 在职情况
        findViewById<LinearLayout>(ResourceIds.ll_on_job).setOnClickListener {
            if (onJobPicker == null) {
                onJobPicker = PickerUtils.createStringPicker(
                    activity,
                    "是否还在职",
                    arrayListOf("是", "否")
                ) { index, _ ->
                    experienceModels[orderAdapter.selectedPosition].onJob =
                        onJobPicker!!.wheelView.formatItem(index)
                    findViewById<TextView>(ResourceIds.tv_on_job).text =
                        experienceModels[orderAdapter.selectedPosition].onJob
                }
            }
            if (!onJobPicker!!.isShowing) {
                onJobPicker!!.setDefaultValue(
                    findViewById<TextView>(ResourceIds.tv_on_job).text.toString()
                )
                onJobPicker!!.show()
            }
        }
        // 结束时间
        findViewById<LinearLayout>(ResourceIds.ll_end_time).setOnClickListener {
            if (endTimePicker == null) {
                val today = DateEntity.today()
                endTimePicker = PickerUtils.createDatePicker(
                    activity,
                    "离职时间",
                    1,
                    DateEntity.target(today.year - 100, today.month, today.day),
                    today
                ) { year, month, _ ->
                    experienceModels[orderAdapter.selectedPosition].endTime =
                        "$year.$month"
                    findViewById<TextView>(ResourceIds.tv_end_time).text =
                        experienceModels[orderAdapter.selectedPosition].endTime
                }
            }
            if (!endTimePicker!!.isShowing) {
                val currentModel = experienceModels[orderAdapter.selectedPosition]
                if (currentModel.endTime.isNotEmpty()) {
                    val array = currentModel.endTime.split(".")
                    endTimePicker!!.wheelLayout
                        .setDefaultValue(
                            DateEntity.target(
                                Integer.valueOf(
                                    array[0]
                                ), Integer.valueOf(array[1]), 1
                            )
                        )
                } else {
                    endTimePicker!!.wheelLayout
                        .setDefaultValue(DateEntity.today())
                }
                endTimePicker!!.show()
            }
        }
    }

    /**
     * The adapter's last item acts as an add button, and the items before it are one tab per
     * model.
     */
    private fun initOrderRecycler() {
        orderAdapter = OrderAdapter("工作经历")
        orderAdapter.setOnItemClickListener { _, _, position ->
            if (position == orderAdapter.itemCount - 1) {
                orderAdapter.addEntry(position)
                experienceModels.add(ExperienceModel(experienceModels.size + 1))
            } else {
                // Fields are refilled only when selectPosition returns true, so the form keeps its
                // contents otherwise.
                if (orderAdapter.selectPosition(position)) {
                    fillFields(experienceModels[position])
                }
            }
        }
        findViewById<RecyclerView>(ResourceIds.recycler_order).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        (findViewById<RecyclerView>(ResourceIds.recycler_order).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        findViewById<RecyclerView>(ResourceIds.recycler_order).adapter = orderAdapter
        // 初始化标签数量
        if (orderAdapter.itemCount - 1 < experienceModels.size) {
            for (i in orderAdapter.itemCount - 1 until experienceModels.size) {
                orderAdapter.addEntry(i)
            }
        }
    }

    /**
     * An id of 0 marks a model that was never stored. A complete one is inserted, and one with an
     * id is updated in place. An incomplete model with an id is deleted, and one without an id is
     * simply dropped.
     */
    private fun saveExperiences() {
        for (experienceModel in experienceModels) {
            if (experienceModel.isAllParamsNotEmpty) {
                experienceModel.resumeId = resumeId
                if (experienceModel.id == 0L) {
                    experienceModel.save()
                } else {
                    experienceModel.update(experienceModel.id)
                }
            } else {
                if (experienceModel.id != 0L) {
                    LitePal.delete(ExperienceModel::class.java, experienceModel.id)
                }
            }
        }
        // RESULT_OK is set after every save pass, even one that stored nothing.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun loadExperiences() {
        experienceModels.clear()
        // The fallback is the current resumeId, which is 0 on the first load.
        resumeId = intent.getLongExtra("Id", resumeId)
        for (experience in LitePal.order("orderPosition").where(
            "resumeId=?",
            resumeId.toString()
        ).find(ExperienceModel::class.java)) {
            // Rows come sorted by orderPosition; when one is ahead of the list, blank models
            // are inserted for the skipped positions first, e.g. a first row at position 3 gets
            // blanks 1 and 2 before it.
            if (experienceModels.size + 1 < experience.orderPosition) {
                for (i in experienceModels.size + 1 until experience.orderPosition) {
                    experienceModels.add(ExperienceModel(i))
                }
            }
            experienceModels.add(experience)
        }
        // Pads up to four slots, numbered after the loaded ones. One loaded row gets blanks 2, 3
        // and 4.
        if (experienceModels.size < 4) {
            for (i in experienceModels.size + 1..4) {
                experienceModels.add(ExperienceModel(i))
            }
        }
        // Index 0 always exists here because of the padding above.
        fillFields(experienceModels[0])
    }

    /**
     * Copies all seven fields into the form. This runs on load and on every accepted tab switch,
     * and it replaces whatever the previous tab showed.
     */
    private fun fillFields(experience: ExperienceModel) {
        findViewById<TextView>(ResourceIds.tv_company).text =
            experience.company
        findViewById<TextView>(ResourceIds.tv_type).text =
            experience.type
        findViewById<TextView>(ResourceIds.tv_job_title).text =
            experience.jobTitle
        findViewById<TextView>(ResourceIds.tv_start_time).text =
            experience.startTime
        findViewById<TextView>(ResourceIds.tv_on_job).text =
            experience.onJob
        findViewById<TextView>(ResourceIds.tv_end_time).text =
            experience.endTime
        findViewById<TextView>(ResourceIds.tv_content).text =
            experience.content
    }
}
