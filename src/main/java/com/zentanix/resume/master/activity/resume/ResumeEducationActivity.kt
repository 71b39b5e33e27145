/*
 * Edits one resume's education entries as numbered slots shown as tabs in a horizontal strip. The
 * stored rows are loaded first and padded to fill gaps and reach at least four slots; the tab
 * strip is then sized to match, and picking a tab copies that slot into the form. Text inputs and
 * the three pickers write straight into the slot at orderAdapter.selectedPosition, so each index
 * in educationModels must match the same adapter position. Saving stores complete slots, deletes
 * stored incomplete ones, and returns RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zentanix.resume.master.R
import com.zentanix.resume.master.adapter.OrderAdapter
import com.zentanix.resume.master.entity.EducationModel
import com.zentanix.resume.master.utils.PickerUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity

import org.litepal.LitePal

class ResumeEducationActivity : ResumeFormActivity() {
    /**
     * Taken from the "Id" extra in loadEducationModels; if the extra is missing it stays 0, and
     * rows are queried and saved under resumeId 0.
     */
    private var resumeId = 0L
    private lateinit var orderAdapter: OrderAdapter
    private lateinit var educationPicker: OptionPicker
    private lateinit var startTimePicker: DatePicker
    private lateinit var endTimePicker: DatePicker
    /**
     * One entry per tab slot; slot i holds the entry shown by adapter position i, blank or not.
     */
    private val educationModels: ArrayList<EducationModel> = arrayListOf()
    override fun getLayoutId() = R.layout.activity_resume_education

    /**
     * Works out which field was edited by comparing the target TextView with each field view, then
     * writes the text into the currently selected slot; other targets are ignored.
     */
    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        val educationModel = educationModels[orderAdapter.selectedPosition]
        when (getTargetTextView()) {
            findViewById<TextView>(R.id.tv_school) -> {
                educationModel.school = content
            }
            findViewById<TextView>(R.id.tv_major) -> {
                educationModel.major = content
            }
            findViewById<TextView>(R.id.tv_experience) -> {
                educationModel.experience = content
            }
        }
    }

    override fun init() {
        super.init()
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("教育背景")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // The save button only shows a warning dialog; saving happens in its confirm action, after
        // the dialog is dismissed.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener {
                val builder = QMUIDialog.MessageDialogBuilder(context)
                builder.setTitle("温馨提示")
                builder.setMessage("只有信息完整的数据才会保存，数据未填写完整将被删除哦~")
                        .addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                            saveEducationModels()
                    }
                builder.show()
            }
        // loadEducationModels must run before initOrderRecycler, because the recycler adds one tab
        // per loaded slot.
        loadEducationModels()
        initOrderRecycler()
        initFieldClickListeners()
        initPickerClickListeners()
        showBanner(findViewById<FrameLayout>(R.id.fl_providers))
    }

    private fun initFieldClickListeners() {
        // Each row opens the input screen aimed at its own TextView, and the entered text comes
        // back through onInputContentResult, which matches that same view.
        findViewById<LinearLayout>(R.id.ll_school).setOnClickListener {
            turnInputContent(
                this, "学校", findViewById<TextView>(R.id.tv_school), null, null, false, null, 60, null
            )
        }
        findViewById<LinearLayout>(R.id.ll_major).setOnClickListener {
            turnInputContent(
                this, "专业", findViewById<TextView>(R.id.tv_major), null, null, false, null, 60, null
            )
        }
        findViewById<LinearLayout>(R.id.ll_experience).setOnClickListener {
            turnInputContent(this, "在校经历（选填）", findViewById<TextView>(
                    R.id.tv_experience), null,
                "*换行可以分行显示",
                false, getString(R.string.education_example), 4, null
            )

        }
    }

    private fun initOrderRecycler() {
        orderAdapter = OrderAdapter("教育背景")
        orderAdapter.setOnItemClickListener { _, _, position ->
            if (position == orderAdapter.itemCount - 1) {
                orderAdapter.addEntry(position)
                educationModels.add(EducationModel(educationModels.size + 1))
            } else if (orderAdapter.selectPosition(position)) {
                val educationModel = educationModels[position]
                fillForm(educationModel)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_order).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_order).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_order).adapter = orderAdapter
        // Adds tabs until itemCount - 1 equals the slot count; for example, if the adapter starts
        // with one item and four slots were loaded, i runs from 0 to 3 and adds four entries.
        if (orderAdapter.itemCount - 1 < educationModels.size) {
            for (i in orderAdapter.itemCount - 1 until educationModels.size) {
                orderAdapter.addEntry(i)
            }
        }

    }

    private fun initPickerClickListeners() {
        findViewById<LinearLayout>(R.id.ll_education).setOnClickListener {
            // Each picker is built on first tap and reused; its callback reads selectedPosition
            // when a value is picked, so the value goes to whichever slot is current at that
            // moment.
            if (!::educationPicker.isInitialized) {
                educationPicker = PickerUtils.createStringPicker(
                    activity, "学历",
                    arrayListOf("小学", "初中", "高中", "中专", "大专", "本科", "研究生", "博士生")
                ) { position, _ ->
                    val educationModel = educationModels[orderAdapter.selectedPosition]
                    // Stores the shown text of the chosen item, which also lets the next opening
                    // preselect it from the TextView.
                    educationModel.education = educationPicker.wheelView.formatItem(position)
                    findViewById<TextView>(R.id.tv_education).text = educationModel.education
                }
            }
            if (!educationPicker.isShowing) {
                educationPicker.setDefaultValue(findViewById<TextView>(R.id.tv_education).text.toString())
                educationPicker.show()
            }
        }
        findViewById<LinearLayout>(R.id.ll_start_time).setOnClickListener {
            if (!::startTimePicker.isInitialized) {
                // The selectable range runs from one hundred years before today up to today.
                val today = DateEntity.today()
                startTimePicker = PickerUtils.createDatePicker(
                    activity, "入校时间", 1,
                    DateEntity.target(today.year - 100, today.month, today.day), today
                ) { year, month, _ ->
                    val educationModel = educationModels[orderAdapter.selectedPosition]
                    // Stored unpadded as "year.month", so September 2019 becomes "2019.9".
                    educationModel.startTime = "$year.$month"
                    findViewById<TextView>(R.id.tv_start_time).text = educationModel.startTime
                }
            }
            if (!startTimePicker.isShowing) {
                val educationModel = educationModels[orderAdapter.selectedPosition]
                if (educationModel.startTime.isNotEmpty()) {
                    // Any non-empty value must be two integers joined by a dot; "2019.9" splits
                    // into 2019 and 9, and the day is set to 1.
                    val parts = educationModel.startTime.split(".")
                    startTimePicker.wheelLayout
                        .setDefaultValue(DateEntity.target(parts[0].toInt(), parts[1].toInt(), 1))
                } else {
                    startTimePicker.wheelLayout.setDefaultValue(DateEntity.today())
                }
                startTimePicker.show()
            }
        }
        // Works like the start-time picker, but for endTime.
        findViewById<LinearLayout>(R.id.ll_end_time).setOnClickListener {
            if (!::endTimePicker.isInitialized) {
                val today = DateEntity.today()
                endTimePicker = PickerUtils.createDatePicker(
                    activity, "离校时间", 1,
                    DateEntity.target(today.year - 100, today.month, today.day), today
                ) { year, month, _ ->
                    val educationModel = educationModels[orderAdapter.selectedPosition]
                    educationModel.endTime = "$year.$month"
                    findViewById<TextView>(R.id.tv_end_time).text = educationModel.endTime
                }
            }
            if (!endTimePicker.isShowing) {
                val educationModel = educationModels[orderAdapter.selectedPosition]
                if (educationModel.endTime.isNotEmpty()) {
                    val parts = educationModel.endTime.split(".")
                    endTimePicker.wheelLayout
                        .setDefaultValue(DateEntity.target(parts[0].toInt(), parts[1].toInt(), 1))
                } else {
                    endTimePicker.wheelLayout.setDefaultValue(DateEntity.today())
                }
                endTimePicker.show()
            }
        }
    }

    private fun loadEducationModels() {
        // Clearing first means a repeated call rebuilds the slot list from the database instead of
        // adding to it.
        educationModels.clear()
        resumeId = intent.getLongExtra("Id", resumeId)
        var curOrderPosition: Int
        for (item in LitePal.order("orderPosition")
            .where("resumeId=?", resumeId.toString())
            .find(EducationModel::class.java)) {
            // fill gaps in the order positions with empty entries
            curOrderPosition = educationModels.size + 1
            // Fills missing positions with blanks; for example, with stored orderPositions 1 and
            // 3, the size is 1 when the second row arrives, so curOrderPosition is 2, one blank
            // numbered 2 is added, and then row 3, giving three slots.
            if (curOrderPosition < item.orderPosition) {
                for (i in curOrderPosition until item.orderPosition) {
                    educationModels.add(EducationModel(i))
                }
            }
            educationModels.add(item)
        }

        // Pads to at least four slots; with two loaded, blanks numbered 3 and 4 are added, and
        // with five or more loaded, nothing is added.
        if (educationModels.size < 4) {
            for (i in educationModels.size + 1..4) {
                educationModels.add(EducationModel(i))
            }
        }
        // The padding guarantees at least four slots, so index 0 always exists.
        fillForm(educationModels[0])
    }

    /**
     *   保存教育背景表单
     */
    private fun saveEducationModels() {
        // Every slot is visited, including blank padding slots, which are skipped unless they were
        // stored before.
        educationModels.forEach { educationModel ->
            if (educationModel.isAllParamsNotEmpty()) {
                //将简历id设置上去
                educationModel.resumeId = resumeId
                //更新操作
                if (educationModel.id == 0L) {
                    // An id of 0 marks an entry never stored, so it is inserted; otherwise the
                    // stored row with that id is updated.
                    educationModel.save()
                } else {
                    educationModel.update(educationModel.id)
                }
            } else {
                //删除操作
                if (educationModel.id != 0L) {
                    // An incomplete entry that was stored earlier is deleted, which is what the
                    // save dialog warns about.
                    LitePal.delete(EducationModel::class.java, educationModel.id)
                }
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Overwrites all six fields, blanks included, so switching tabs leaves no values from the
     * previous slot.
     */
    private fun fillForm(educationModel: EducationModel) {
        findViewById<TextView>(R.id.tv_school).text = educationModel.school
        findViewById<TextView>(R.id.tv_education).text = educationModel.education
        findViewById<TextView>(R.id.tv_major).text = educationModel.major
        findViewById<TextView>(R.id.tv_start_time).text = educationModel.startTime
        findViewById<TextView>(R.id.tv_end_time).text = educationModel.endTime
        findViewById<TextView>(R.id.tv_experience).text = educationModel.experience
    }
}
