/*
 * Edits the project-experience entries of one resume through an in-memory list of ProjectModel
 * slots, one per tab in a horizontal order list. init loads the stored rows for the resume id from
 * LitePal, fills gaps and pads to at least four slots. It then builds the tabs, the field click
 * handlers, the date pickers and a banner. Every edit, whether typed text or a picked date, writes
 * into the slot at the adapter's selected position, so that position must stay a valid index into
 * projectModels. Saving walks every slot and returns RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zentanix.resume.master.R
import com.zentanix.resume.master.adapter.OrderAdapter
import com.zentanix.resume.master.entity.ProjectModel
import com.zentanix.resume.master.utils.PickerUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import kotlinx.android.synthetic.main.activity_resume_project.*
import org.litepal.LitePal

/**
 * 简历项目经验
 */
class ResumeProjectActivity: ResumeFormActivity() {

    /**
     * Slots built here get orderPosition equal to their index plus one, so tab i maps to slot i.
     */
    private val projectModels = ArrayList<ProjectModel>()
    private lateinit var orderAdapter: OrderAdapter
    private var resumeId: Long = 0L
    private var startTimePicker: DatePicker? = null
    private var endTimePicker: DatePicker? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_resume_project
    }

    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        // The field is chosen by comparing the target view reference against each text view; any
        // other view leaves the model unchanged.
        val model = projectModels[orderAdapter.selectedPosition]
        val textView = targetTextView
        when (textView) {
            tv_name -> {
                model.name = content
            }
            tv_role -> {
                model.role = content
            }
            tv_describe -> {
                model.describe = content
            }
            tv_results -> {
                model.results = content
            }
        }
    }

    override fun init() {
        super.init()
        topbar.let {
            it.setTitle("项目经验")
            it.addLeftBackImageButton().setOnClickListener {
                finish()
            }
            it.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
                .setOnClickListener {
                    // Only the confirm action saves; there is no cancel action, so the dialog
                    // offers no way out besides confirming.
                    QMUIDialog.MessageDialogBuilder(context).apply {
                        setTitle("温馨提示")
                        setMessage("只有信息完整的数据才会保存，数据未填写完整将被删除哦~")
                        addAction("确定", QMUIDialogAction.ActionListener { dialog, _ ->
                            dialog.dismiss()
                            saveProjects()
                        })
                        show()
                    }
                }
        }
        // loadProjects must run first: initOrderList sizes the tabs from the loaded slots.
        loadProjects()
        initOrderList()
        bindEditClicks()
        initTimePickers()
        showBanner(flAD)
    }

    /**
     * 绑定数据编辑事件
     */
    private fun bindEditClicks() {
        llProjectName.setOnClickListener {
            turnInputContent(this, "项目名称",  tv_name, null, null, false, null, 60, null)
        }
        llProjectRole.setOnClickListener {
            turnInputContent(this, "担任的角色", tv_role, null, null, false, null, 60, null)
        }
        llProjectDescribe.setOnClickListener {
            turnInputContent(this, "项目描述",  tv_describe, null, "*换行可以分行显示", false, null, 36, null)
        }
        llProjectResult.setOnClickListener {
            turnInputContent(this, "项目成果", tv_results, null, "*换行可以分行显示", false, null, 36, null)
        }
    }

    /**
     * 初始化序列列表
     */
    private fun initOrderList() {
        orderAdapter = OrderAdapter("项目经验").apply {
            setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener
            { adapter, view, position ->
                if (position == orderAdapter.itemCount - 1) {
                    addEntry(position)
                    projectModels.add(ProjectModel(projectModels.size + 1))
                } else if (selectPosition(position)) {
                    showProject(projectModels[position])
                }
            })
        }
        recycler_order.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false)
        (recycler_order.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_order.adapter = orderAdapter
        // Adds one tab per slot not yet shown; e.g. with itemCount 2 and 4 slots, entries for
        // indices 1 to 3 are added.
        if (orderAdapter.itemCount - 1 < projectModels.size) {
            for (i in orderAdapter.itemCount - 1 until projectModels.size) {
                orderAdapter.addEntry(i)
            }
        }
    }

    /**
     * 初始化时间选择器
     */
    @SuppressLint("SetTextI18n")
    private fun initTimePickers() {
        llStartTime.setOnClickListener {
            // The picker is built once and reused, and its range runs from 100 years before today
            // up to today. The chosen date is stored as an unpadded "year.month", e.g. "2021.3",
            // and the day is dropped.
            if (startTimePicker == null) {
                val now = DateEntity.today()
                startTimePicker =  PickerUtils.createDatePicker(activity,"开始时间", 1,
                    DateEntity.target(now.year - 100, now.month, now.day), now, OnDatePickedListener { year, month, day ->
                        val project = projectModels[orderAdapter.selectedPosition]
                        project.startTime = "$year.$month"
                        tv_start_time.text = project.startTime
                    })
            }
            // The wheel is reset to the slot's stored value each time it opens, by splitting
            // "year.month" on the dot and using day 1, so switching tabs shows that tab's date.
            if (!startTimePicker!!.isShowing) {
                val project = projectModels[orderAdapter.selectedPosition]
                if (project.startTime.isNotEmpty()) {
                    val time = project.startTime.split(".")
                    startTimePicker!!.wheelLayout.setDefaultValue(DateEntity.target(time[0].toInt(), time[1].toInt(), 1))
                } else {
                    startTimePicker!!.wheelLayout.setDefaultValue(DateEntity.today())
                }
                startTimePicker!!.show()
            }
        }
        llEndTime.setOnClickListener {
          // Mirrors the start picker but writes endTime; the two dates are picked independently.
          if (endTimePicker == null) {
              val now = DateEntity.today()
              endTimePicker = PickerUtils.createDatePicker(activity, "结束时间", 1,
                 DateEntity.target(now.year - 100, now.month, now.day), now, OnDatePickedListener { year, month, day ->
                      val project = projectModels[orderAdapter.selectedPosition]
                      project.endTime = "$year.$month"
                      tv_end_time.text = project.endTime
                  })
          }
          if (!endTimePicker!!.isShowing) {
              val project = projectModels[orderAdapter.selectedPosition]
              if (project.endTime.isNotEmpty()) {
                  val time = project.endTime.split(".")
                  endTimePicker!!.wheelLayout.setDefaultValue(DateEntity.target(time[0].toInt(), time[1].toInt(), 1))
              } else {
                  endTimePicker!!.wheelLayout.setDefaultValue(DateEntity.today())
              }
              endTimePicker!!.show()
          }
        }
    }
    /**
     * 加载项目经验
     */
    private fun loadProjects() {
        projectModels.clear()
        // Falls back to the current value, 0, when the "Id" extra is absent.
        resumeId = intent.getLongExtra("Id",resumeId)
        val models = LitePal.order("orderPosition")
            .where("resumeId=?", resumeId.toString()).find(ProjectModel::class.java)
        // Rows arrive ordered by orderPosition, and blank slots fill any gap so that the list
        // index equals orderPosition minus one. For example, stored positions 1 and 3 give [row1,
        // blank 2, row3].
        models.forEach { projectModel ->
            if (projectModels.size + 1 < projectModel.orderPosition) {
                for (order in projectModels.size + 1 until projectModel.orderPosition) {
                    projectModels.add(ProjectModel(order))
                }
            }
            projectModels.add(projectModel)
        }
        // Pads to four slots; e.g. one stored row yields blanks with positions 2, 3 and 4.
        if (projectModels.size < 4) {
            for (i in projectModels.size + 1..4) {
                projectModels.add(ProjectModel(i))
            }
        }
        showProject(projectModels[0])
    }
    /**
     * 保存项目经验
     */
    private fun saveProjects() {
        // A complete slot gets the resume id and is inserted when its id is 0, otherwise updated.
        // An incomplete slot that already has a row is deleted, and a blank slot that was never
        // saved is skipped.
        projectModels.forEach {
            if (it.isAllParamsNotEmpty()) {
                it.resumeId = resumeId
                if (it.id == 0L) {
                    it.save()
                } else {
                    it.update(it.id)
                }
            } else {
                if (it.id != 0L) {
                    LitePal.delete(ProjectModel::class.java, it.id)
                }
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 显示项目经验
     */
    private fun showProject(model: ProjectModel) {
        // Copies all six fields into the views; called on load for slot 0 and on each tab switch.
        tv_name.text = model.name
        tv_role.text = model.role
        tv_start_time.text = model.startTime
        tv_end_time.text = model.endTime
        tv_describe.text = model.describe
        tv_results.text = model.results
    }
}
