/*
 * Edits the certificate list of one resume in a RecyclerView and saves it through LitePal. Rows
 * are loaded by the resume id taken from the intent. Tapping a row's name opens a text input
 * screen, and the returned text is written into the tapped model in onInputContentResult. Saving
 * stores complete rows under that resume id, deletes stored rows that are no longer complete, then
 * closes with RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zentanix.resume.master.R
import com.zentanix.resume.master.adapter.CertificateAdapter
import com.zentanix.resume.master.entity.CertificateModel

import kotlinx.android.synthetic.main.activity_resume_recycler.*

import org.litepal.LitePal
import org.litepal.extension.delete
import org.litepal.extension.find

class ResumeCertificateActivity : ResumeFormActivity() {

    /**
     * The row whose name is being edited; it is set on tap and read when the input result arrives.
     */
    private var currentCertificate: CertificateModel? = null
    private lateinit var adapter: CertificateAdapter
    /**
     * Stays 0 if the intent carries no "Id" extra.
     */
    private var resumeId = 0L


    override fun getLayoutId() = R.layout.activity_resume_recycler

    override fun onInputContentResult(content: String) {
        super.onInputContentResult(content)
        currentCertificate?.name = content
        // position is shifted by one because of the header view
        adapter.notifyItemChanged(
            adapter.getItemPosition(currentCertificate) + 1
        )
    }

    override fun init() {
        super.init()
        topBar.setTitle("证书奖励")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
            .setOnClickListener { saveCertificates() }

        adapter = CertificateAdapter()
        adapter.addChildClickViewIds(R.id.ll_name)
        // Remember the tapped model so onInputContentResult knows which row to update.
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            currentCertificate = adapter.getItem(position)
            turnInputContent(
                this, "证书奖状",
                null, currentCertificate?.name, null, false, null, 58, null
            )
        }
        adapter.addHeaderView(
            createImageView(R.mipmap.ic_resume_certificate_tip)
        )
        adapter.addFooterView(createAddButton {
            adapter.addData(CertificateModel())
        })
        recycler_resume.layoutManager = LinearLayoutManager(context)
        (recycler_resume.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_resume.adapter = adapter

        loadCertificates()
        showBanner(frameContainer)
    }

    private fun loadCertificates() {
        resumeId = intent.getLongExtra("Id", resumeId)
        val certificates =
            LitePal.where("resumeId=?", "$resumeId")
                .find<CertificateModel>()
        // With no stored rows, one blank row is shown so the list is never empty.
        if (certificates.isNullOrEmpty())
            adapter.addData(CertificateModel())
        else
            adapter.addData(certificates)
    }

    private fun saveCertificates() {
        val entities = adapter.data as List<CertificateModel>
        for (model in entities) {
            // A complete row with id 0 is inserted and one with an id is updated. An incomplete
            // row with an id is deleted, and an incomplete new row is dropped.
            if (model.isAllParamsNotEmpty()) {
                model.resumeId = resumeId
                when {
                    model.id == 0L -> model.save()
                    else -> model.update(model.id)
                }
            } else if (model.id != 0L) {
                LitePal.delete<CertificateModel>(model.id)
            }
        }
        // Set after every row is processed, whatever each save returned.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
