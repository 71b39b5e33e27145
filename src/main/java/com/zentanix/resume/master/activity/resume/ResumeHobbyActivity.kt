/*
 * Edits the hobby list of one resume: rows stored under the resume id from the intent are loaded
 * into a list with a tip header and an add-row footer. Tapping a row's name remembers that row and
 * opens a text input screen, and the entered text comes back through onInputContentResult, which
 * writes it into that row and redraws it. The save button walks every row, inserting, updating or
 * deleting its record, then closes with an OK result.
 */
package com.zentanix.resume.master.activity.resume

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentanix.resume.master.R
import com.zentanix.resume.master.adapter.HobbyAdapter
import com.zentanix.resume.master.entity.HobbyModel
import kotlinx.android.synthetic.main.activity_resume_recycler.*
import org.litepal.LitePal

class ResumeHobbyActivity : ResumeFormActivity() {

    /**
     * Read from the intent's Id extra in loadHobbies, stays 0 if that extra is absent, and is
     * stamped onto every hobby that gets saved.
     */
    private var resumeId: Long = 0 // 简历Id
    /**
     * Row being edited; set when its name is tapped and read when the input result returns.
     */
    private var hobby: HobbyModel? = null // 兴趣爱好
    private lateinit var adapter: HobbyAdapter

    override fun getLayoutId(): Int = R.layout.activity_resume_recycler

    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        hobby?.name = content
        // The header view sits at adapter position 0, so the data index is shifted by one to reach
        // the row on screen.
        adapter.notifyItemChanged(adapter.getItemPosition(hobby) + 1)
    }

    override fun init() {
        super.init()
        topBar.setTitle("兴趣爱好")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener {
                saveHobbies() // 保存兴趣爱好数据
            }

        adapter = HobbyAdapter()
        adapter.addChildClickViewIds(R.id.ll_name)
        // item点击
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                hobby = this@ResumeHobbyActivity.adapter.getItem(position)
                turnInputContent(this@ResumeHobbyActivity, "兴趣爱好", null, hobby?.name, null, false, null, 58, null)
            }
        })
        adapter.addHeaderView(createImageView(R.mipmap.ic_resume_hobby_tip))
        adapter.addFooterView(
            createAddButton(View.OnClickListener { this@ResumeHobbyActivity.adapter.addData(HobbyModel()) })
        )

        recycler_resume.layoutManager = LinearLayoutManager(context)
        (recycler_resume.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_resume.adapter = adapter

        loadHobbies() // 加载兴趣爱好

        showBanner(bannerContainer)
    }

    /**
     * 加载兴趣爱好
     */
    private fun loadHobbies() {
        resumeId = intent.getLongExtra("Id", resumeId)
        val hobbies = LitePal.where("resumeId=?", resumeId.toString()).find(HobbyModel::class.java)
        // With no stored hobbies, one empty row is added so there is something to tap.
        if (hobbies == null || hobbies.isEmpty()) {
            adapter.addData(HobbyModel())
        } else {
            adapter.addData(hobbies)
        }
    }

    /**
     * 保存兴趣爱好数据
     */
    private fun saveHobbies() {
        adapter.data.forEach {
            it.apply {
                // Complete rows with id 0 are inserted and the rest updated by id; incomplete rows
                // already in the table are deleted, and incomplete new rows are dropped.
                if (isAllParamsNotEmpty()) {
                    this.resumeId = this@ResumeHobbyActivity.resumeId
                    if (id == 0L) {
                        save()
                    } else {
                        update(id)
                    }
                } else if (id != 0L) {
                    LitePal.delete(HobbyModel::class.java, id) // 清除数据表记录
                }
            }
        }
        // OK is returned after every save, however many rows were written.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
