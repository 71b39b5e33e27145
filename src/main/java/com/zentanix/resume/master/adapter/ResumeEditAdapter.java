/*
 * Binds the rows of the resume editing screen: each entry's item type picks one of nine layouts,
 * and convert fills that layout from the model the entry carries. Types 1 and 2 are header rows
 * that show only an icon, types 3 to 8 read the info, intention, education, experience, project
 * and skill models, and type 9 shows plain text. Empty optional fields are hidden or shown as a
 * placeholder.
 */
package com.zentanix.resume.master.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.EducationModel;
import com.zentanix.resume.master.entity.ExperienceModel;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.entity.IntentionModel;
import com.zentanix.resume.master.entity.ProjectModel;
import com.zentanix.resume.master.entity.ResumeEditModel;
import com.zentanix.resume.master.entity.SkillModel;
import com.zentanix.resume.master.utils.PickerUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeEditAdapter extends BaseMultiItemQuickAdapter<ResumeEditModel, BaseViewHolder> {
    public ResumeEditAdapter() {
        // Starts with no data; entries are supplied later and must report one of the type numbers
        // registered below.
        super(null);

        // Each type number here must match the case in convert that fills the view ids of the same
        // layout.
        addItemType(1, R.layout.item_resume_title_add);
        addItemType(2, R.layout.item_resume_title_edit);
        addItemType(3, R.layout.item_resume_info_edit);
        addItemType(4, R.layout.item_resume_intention_edit);
        addItemType(5, R.layout.item_resume_education_edit);
        addItemType(6, R.layout.item_resume_experience_edit);
        addItemType(7, R.layout.item_resume_project_edit);
        addItemType(8, R.layout.item_resume_skill_edit);
        addItemType(9, R.layout.item_resume_content_edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResumeEditModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        switch (item.getItemType()) {
            case 1:
            case 2:
                // The add and edit header variants both show the section icon from the entry; they
                // differ only in which layout they use.
                holder.setImageResource(R.id.iv_item, item.getTitleIcon());
                break;
            case 3:
                InfoModel infoModel = item.getInfoModel();
                holder.setText(R.id.tv_name, infoModel.getName());
                // Age is derived from the birth value by PickerUtils.calculateAge, and work years
                // from the work-time value by getWorkYears; both are shown as text.
                holder.setText(R.id.tv_age, PickerUtils.calculateAge(infoModel.getBorn()));

                // The education label comes from the entry's education model, not the info model,
                // and is hidden when that text is empty.
                holder.setGone(R.id.tv_education, item.getEducationModel().getEducation().length() == 0);
                holder.setText(R.id.tv_education, item.getEducationModel().getEducation());

                holder.setText(R.id.tv_work_time, PickerUtils.getWorkYears(infoModel.getWorkTime()));

                holder.setText(R.id.tv_phone, infoModel.getPhone());
                holder.setText(R.id.tv_email, infoModel.getEmail());

                String hn = infoModel.getEthnic();
                // An empty ethnicity or political status shows 未知 instead of a blank label.
                holder.setText(R.id.tv_ethnic, hn.length() == 0 ? "未知" : hn);

                String ph = infoModel.getPoliticCountenance();
                holder.setText(R.id.tv_politic_countenance, ph.length() == 0 ? "未知" : ph);

                // Only the exact value 男 selects the male default portrait; any other value,
                // including an empty one, selects the female portrait.
                int imageResource = Intrinsics.areEqual(infoModel.getSex(), "男") ? R.mipmap.ic_portrait_man : R.mipmap.ic_portrait_woman;
                // The default portrait is both the placeholder while loading and the image shown
                // if loading fails.
                Glide.with(getContext())
                        .load(infoModel.getPortrait())
                        .error(imageResource)
                        .placeholder(imageResource)
                        .into((ImageView) holder.getView(R.id.qiv2_portrait));
                break;
            case 4:
                IntentionModel intentionModel = item.getIntentionModel();
                // Each pair of values is joined by a full-width space, so position and salary
                // share one line, as do city and time.
                holder.setText(R.id.tv_position_salary, intentionModel.getPosition() + "　" + intentionModel.getSalary());
                holder.setText(R.id.tv_city_time, intentionModel.getCity() + "　" + intentionModel.getTime());
                break;
            case 5:
                EducationModel educationModel = item.getEducationModel();
                holder.setText(R.id.tv_school, educationModel.getSchool());
                holder.setText(R.id.tv_time, educationModel.getStartTime() + "-" + educationModel.getEndTime());
                holder.setText(R.id.tv_education_major, educationModel.getEducation() + " · " + educationModel.getMajor());
                holder.setGone(R.id.tv_experience, educationModel.getExperience().length() == 0);
                holder.setText(R.id.tv_experience, educationModel.getExperience());
                break;
            case 6:
                ExperienceModel experienceModel = item.getExperienceModel();
                holder.setText(R.id.tv_company, experienceModel.getCompany());
                // When onJob equals 是, the end time is replaced by 至今, so a start S shows as S-至今;
                // otherwise start and end are joined by a hyphen.
                holder.setText(R.id.tv_time, Intrinsics.areEqual(experienceModel.getOnJob(), "是") ? experienceModel.getStartTime() + "-至今" : experienceModel.getStartTime() + '-' + experienceModel.getEndTime());
                holder.setText(R.id.tv_type, experienceModel.getType());
                holder.setText(R.id.tv_job_title, experienceModel.getJobTitle());
                holder.setText(R.id.tv_content, experienceModel.getContent());
                break;
            case 7:
                ProjectModel projectModel = item.getProjectModel();
                holder.setText(R.id.tv_name, projectModel.getName());
                holder.setText(R.id.tv_time, projectModel.getStartTime() + "-" + projectModel.getEndTime());
                holder.setText(R.id.tv_role, projectModel.getRole());
                holder.setText(R.id.tv_describe, projectModel.getDescribe());
                holder.setText(R.id.tv_results, projectModel.getResults());

                // Results are optional: when they are empty, the results heading view and its
                // value view are both hidden.
                boolean isEmpty = projectModel.getResults().length() == 0;
                holder.setGone(R.id.tv_results_, isEmpty);
                holder.setGone(R.id.tv_results, isEmpty);
                break;
            case 8:
                SkillModel skillModel = item.getSkillModel();
                holder.setText(R.id.tv_name, skillModel.getName());
                holder.setText(R.id.tv_proficiency, skillModel.getProficiency());
                break;
            case 9:
                // Type 9 rows take their text directly from the entry rather than from a nested
                // model.
                holder.setText(R.id.tv_content, item.getContent());
                break;
        }
    }
}
