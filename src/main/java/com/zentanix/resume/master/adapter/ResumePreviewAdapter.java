/*
 * Binds resume preview rows to a RecyclerView for ten visual templates. Templates 1 to 9 use
 * item-type codes 1001–1006 through 9001–9005, where the thousands digit is the template and the
 * last digit the row kind; the tenth template uses 1101 and 1102. The constructor maps every code
 * to a layout, and the base adapter inflates that layout and then calls convert. convert runs all
 * six bind methods in turn, and each switches on the same item type. Every registered code appears
 * in exactly one of those switches, so only one method writes to a given row. Data comes from the
 * model objects held by each ResumePreviewModel, and many empty text fields are replaced with
 * fixed placeholder strings.
 */
package com.zentanix.resume.master.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.entity.ResumePreviewModel;
import com.zentanix.resume.master.utils.PickerUtils;

/**
 * Multi-type adapter: getItemType of each ResumePreviewModel selects both the inflated layout and
 * the binding branch. A new row type therefore needs an addItemType entry in the constructor and a
 * case in one bind method; otherwise its layout inflates but nothing fills it.
 */
public final class ResumePreviewAdapter extends BaseMultiItemQuickAdapter<ResumePreviewModel, BaseViewHolder> {

    /**
     * The last digit picks the row kind within a template: 1 is the personal-info header and 2 a
     * section title. Education, work and project entries follow where the template has them, and
     * free-text content comes last.
     */
    public ResumePreviewAdapter() {
        // No initial list is passed here, so rows are supplied later through the base adapter's
        // data methods.
        super(null);
        // basic info
        addItemType(1001, R.layout.item_resume_preview01_info);
        // title
        addItemType(1002, R.layout.item_resume_preview01_title);
        // model
        addItemType(1003, R.layout.item_resume_preview01_model);
        // Together with 1003 above, 1004 and 1005 reuse the model layout. bindEducation fills
        // 1003, bindExperience fills 1004 and bindProject fills 1005, so the same views carry
        // different data depending on the code.
        addItemType(1004, R.layout.item_resume_preview01_model);
        addItemType(1005, R.layout.item_resume_preview01_model);
        // content
        addItemType(1006, R.layout.item_resume_preview01_content);

        // basic info
        addItemType(2001, R.layout.item_resume_preview02_info);
        // title
        addItemType(2002, R.layout.item_resume_preview02_title);
        // model
        addItemType(2003, R.layout.item_resume_preview02_model);
        // Template 2 has an education entry (2003, bindEducation) and a work entry (2004,
        // bindExperience) but no project entry. Its content row is therefore 2005.
        addItemType(2004, R.layout.item_resume_preview02_model);
        // content
        addItemType(2005, R.layout.item_resume_preview02_content);

        // basic info
        addItemType(3001, R.layout.item_resume_preview03_info);
        // title
        addItemType(3002, R.layout.item_resume_preview03_title);
        // model
        addItemType(3003, R.layout.item_resume_preview03_model);
        // Template 3 reuses the model layout for 3003–3005. Its bindings join dates with 至 and
        // show 无 when a description is empty, rather than hiding the view.
        addItemType(3004, R.layout.item_resume_preview03_model);
        addItemType(3005, R.layout.item_resume_preview03_model);
        // content
        addItemType(3006, R.layout.item_resume_preview03_content);

        // basic info
        addItemType(4001, R.layout.item_resume_preview04_info);
        // title
        addItemType(4002, R.layout.item_resume_preview04_title);
        // model
        addItemType(4003, R.layout.item_resume_preview04_model);
        // As in template 1, 4004 is bound by bindExperience and 4005 by bindProject.
        addItemType(4004, R.layout.item_resume_preview04_model);
        addItemType(4005, R.layout.item_resume_preview04_model);
        // content
        addItemType(4006, R.layout.item_resume_preview04_content);

        // basic info
        addItemType(5001, R.layout.item_resume_preview05_info);
        // title
        addItemType(5002, R.layout.item_resume_preview05_title);
        // model
        addItemType(5003, R.layout.item_resume_preview05_model);
        // Template 5 gives its second entry type a separate educate layout, yet bindEducation
        // binds 5004 exactly like 5003. 5005 is the work entry, bound by bindExperience, and
        // template 5 has no project row.
        addItemType(5004, R.layout.item_resume_preview05_educate);
        addItemType(5005, R.layout.item_resume_preview05_model);
        // content
        addItemType(5006, R.layout.item_resume_preview05_content);

        // basic info
        addItemType(6001, R.layout.item_resume_preview06_info);
        // title
        addItemType(6002, R.layout.item_resume_preview06_title);
        // model
        addItemType(6003, R.layout.item_resume_preview06_model);
        // 6004 is a work entry. Template 6 has no project row, and its content code is 6005.
        addItemType(6004, R.layout.item_resume_preview06_model);
        // content
        addItemType(6005, R.layout.item_resume_preview06_content);

        // basic info
        addItemType(7001, R.layout.item_resume_preview07_info);
        // title
        addItemType(7002, R.layout.item_resume_preview07_title);
        // model
        addItemType(7003, R.layout.item_resume_preview07_model);
        // 7004 and 7005 reuse the layout for work and project entries. 7007 below has its own
        // evaluate layout, but bindContent binds it like 7006.
        addItemType(7004, R.layout.item_resume_preview07_model);
        addItemType(7005, R.layout.item_resume_preview07_model);
        // content
        addItemType(7006, R.layout.item_resume_preview07_content);
        // evaluate
        addItemType(7007, R.layout.item_resume_preview07_evaluate);

        // basic info
        addItemType(8001, R.layout.item_resume_preview08_info);
        // title
        addItemType(8002, R.layout.item_resume_preview08_title);
        // evaluate
        addItemType(8003, R.layout.item_resume_preview08_evaluate);


        // basic info
        addItemType(9001, R.layout.item_resume_preview09_info);
        // title
        addItemType(9002, R.layout.item_resume_preview09_title);
        // model
        addItemType(9003, R.layout.item_resume_preview09_model);
        // 9004 is the work entry. As in templates 2 and 6, the content row moves down to code
        // 9005.
        addItemType(9004, R.layout.item_resume_preview09_model);
        // content
        addItemType(9005, R.layout.item_resume_preview09_content);

        // basic info
        addItemType(1101, R.layout.item_resume_preview10_info);
        // title
        addItemType(1102, R.layout.item_resume_preview10_title);
    }

    /**
     * Fills the personal-info header for each template's info code. sex is a drawable resource id
     * used both as the placeholder while the portrait loads and as the image shown if loading
     * fails. Labels and the set of fields differ per template, and only some templates substitute
     * placeholder text for an empty name.
     */
    private void bindInfo(BaseViewHolder holder, ResumePreviewModel item,
                          int sex) {
        // Codes that are not info rows match no case and leave the holder untouched. This is what
        // lets convert call this method for every row.
        switch (item.getItemType()) {

            // Template 1 prefixes every field with a label. It shows an age computed from the
            // stored birth value by PickerUtils.calculateAge rather than the raw date.
            case 1001:
                // The name is concatenated as is, so an empty name leaves just the label.
                holder.setText(R.id.tv_name, "姓名：" + item.getInfoModel().getName());
                // Position and salary come from the intention model and education from the
                // education model. An info row therefore needs those models set as well as the
                // info model.
                holder.setText(R.id.tv_position, "应聘：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_salary, "期望薪资：" + item.getIntentionModel().getSalary());
                holder.setText(R.id.tv_age, "年龄：" + PickerUtils.calculateAge(item.getInfoModel().getBorn()));
                holder.setText(R.id.tv_ethnic, "民族：" + item.getInfoModel().getEthnic());
                holder.setText(R.id.tv_phone, "电　　话：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_education, "学历：" + item.getEducationModel().getEducation());
                holder.setText(R.id.tv_native_place, "籍贯：" + item.getInfoModel().getNativePlace());
                holder.setText(R.id.tv_email, "邮　　箱：" + item.getInfoModel().getEmail());

                // Glide loads the portrait into the view asynchronously. Passing the same gender
                // drawable to placeholder and error keeps a default face visible while loading and
                // when the load fails.
                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) (holder.getView(R.id.qiv2_portrait)));
                break;

            // The template 2 header binds the portrait first, then the name without a label.
            case 2001:
                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) holder.getView(R.id.qiv2_portrait));
                // An empty name shows the placeholder text 姓名 instead of a blank. getName must not
                // return null, since isEmpty is called on it.
                holder.setText(R.id.tv_name, item.getInfoModel().getName()
                        .isEmpty() ? "姓名" : item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "求职目标：" + item.getIntentionModel().getPosition());
                // The work-experience text is derived from the stored work time by
                // PickerUtils.getWorkYears.
                holder.setText(R.id.tv_work_time, "工作经验：" + PickerUtils.getWorkYears(item.getInfoModel().getWorkTime()));
                holder.setText(R.id.tv_phone, "联系电话：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_email, "电子邮箱：" + item.getInfoModel().getEmail());
                break;


            // Same fields as the template 2 header, plus a city line from the intention model,
            // with different label wording.
            case 3001:
                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) holder.getView(R.id.qiv2_portrait));
                holder.setText(R.id.tv_name, item.getInfoModel().getName()
                        .isEmpty() ? "姓名" : item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "求职意向：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_city, "地址：" + item.getIntentionModel().getCity());
                holder.setText(R.id.tv_work_time, "工作年限：" + PickerUtils.getWorkYears(item.getInfoModel().getWorkTime()));
                holder.setText(R.id.tv_phone, "手机：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_email, "邮箱：" + item.getInfoModel().getEmail());
                break;


            // Template 4 shows the raw birth value rather than a computed age. It also sets the
            // name with no empty-name placeholder, so an empty name leaves the view blank.
            case 4001:
                holder.setText(R.id.tv_name, item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "求职意向：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_native_place, "籍　　贯：" + item.getInfoModel().getNativePlace());
                holder.setText(R.id.tv_born, "出生年月：" + item.getInfoModel().getBorn());
                holder.setText(R.id.tv_phone, "联系电话：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_email, "邮　　箱：" + item.getInfoModel().getEmail());

                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) (holder.getView(R.id.qiv2_portrait)));
                break;


            // Same fields as the template 3 header, minus the city line.
            case 7001:
                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) holder.getView(R.id.qiv2_portrait));
                holder.setText(R.id.tv_name, item.getInfoModel().getName().isEmpty()
                        ? "姓名" : item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "求职意向：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_work_time, "工作年限：" + PickerUtils.getWorkYears(item.getInfoModel().getWorkTime()));
                holder.setText(R.id.tv_phone, "手机：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_email, "邮箱：" + item.getInfoModel().getEmail());
                break;


            // Mirrors the template 1 field set, with different wording for the position, phone,
            // ethnicity, native place and email labels.
            case 8001:
                holder.setText(R.id.tv_name, "姓名：" + item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "求职意向：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_salary, "期望薪资：" + item.getIntentionModel().getSalary());
                holder.setText(R.id.tv_age, "年龄：" + PickerUtils.calculateAge(item.getInfoModel().getBorn()));
                holder.setText(R.id.tv_ethnic, "民　　族：" + item.getInfoModel().getEthnic());
                holder.setText(R.id.tv_phone, "联系电话：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_education, "学历：" + item.getEducationModel().getEducation());
                holder.setText(R.id.tv_native_place, "籍　　贯：" + item.getInfoModel().getNativePlace());
                holder.setText(R.id.tv_email, "电子邮箱：" + item.getInfoModel().getEmail());

                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) (holder.getView(R.id.qiv2_portrait)));
                break;



            // Again the template 1 field set, differing only in the phone and email labels.
            case 9001:
                holder.setText(R.id.tv_name, "姓名：" + item.getInfoModel().getName());
                holder.setText(R.id.tv_position, "应聘：" + item.getIntentionModel().getPosition());
                holder.setText(R.id.tv_salary, "期望薪资：" + item.getIntentionModel().getSalary());
                holder.setText(R.id.tv_age, "年龄：" + PickerUtils.calculateAge(item.getInfoModel().getBorn()));
                holder.setText(R.id.tv_ethnic, "民族：" + item.getInfoModel().getEthnic());
                holder.setText(R.id.tv_phone, "联系电话：" + item.getInfoModel().getPhone());
                holder.setText(R.id.tv_education, "学历：" + item.getEducationModel().getEducation());
                holder.setText(R.id.tv_native_place, "籍贯：" + item.getInfoModel().getNativePlace());
                holder.setText(R.id.tv_email, "电子邮箱：" + item.getInfoModel().getEmail());

                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) (holder.getView(R.id.qiv2_portrait)));
                break;

            // Templates 5, 6 and 10 share one header binding. This works only because each of
            // their info layouts holds views with the same ids.
            case 5001:
            case 6001:
            case 1101:
                Glide.with(getContext()).load(item.getInfoModel().getPortrait())
                        .placeholder(sex)
                        .error(sex)
                        .into((ImageView) holder.getView(R.id.qiv2_portrait));
                holder.setText(R.id.tv_name, item.getInfoModel().getName()
                        .isEmpty() ? "姓名" : item.getInfoModel().getName());
                // Position is set as plain text. The three lines after it are set directly on the
                // TextView through Html.fromHtml, so only the label inside the b tag renders bold
                // while the value stays regular.
                holder.setText(R.id.tv_position, "求职意向：" + item.getIntentionModel().getPosition());

                ((TextView) holder.getView(R.id.tv_work_time)).setText(Html.fromHtml("<b>工作年限：</b>" + PickerUtils.getWorkYears(item.getInfoModel().getWorkTime())));
                ((TextView) holder.getView(R.id.tv_phone)).setText(Html.fromHtml("<b>电话：</b>" + item.getInfoModel().getPhone()));
                ((TextView) holder.getView(R.id.tv_email)).setText(Html.fromHtml("<b>邮箱：</b>" + item.getInfoModel().getEmail()));
                break;
        }
    }

    /**
     * Binds section titles. The title text comes from getContent in every case, while getTitleIcon
     * holds a drawable id shown either as an icon image or, for template 8, as the title's
     * background.
     */
    private void bindTitle(BaseViewHolder holder, ResumePreviewModel item) {
        switch (item.getItemType()) {

            // Templates 2 and 5 also show an English subtitle taken from getTitleEn.
            case 2002:
            case 5002:
                holder.setImageResource(R.id.iv_title_icon, item.getTitleIcon());
                holder.setText(R.id.tv_title, item.getContent());
                holder.setText(R.id.tv_title_en, item.getTitleEn());
                break;

            // Templates 10, 6 and 9 set the icon first and continue into the next case group.
            // Adding a break here would leave their title text unset.
            case 1102:
            case 6002:
            case 9002:
                holder.setImageResource(R.id.iv_title_icon, item.getTitleIcon());
                // falls through to set the title text

            case 1002:
            // Templates 1, 3, 4 and 7 set only the title text; this adapter puts no icon on their
            // title layouts.
            case 3002:
            case 4002:
            case 7002:
                holder.setText(R.id.tv_title, item.getContent());
                break;

            // Template 8 applies getTitleIcon as the background of the title TextView. For this
            // code the value must be a drawable resource that works as a background.
            case 8002:
                holder.setText(R.id.tv_title, item.getContent());
                holder.setBackgroundResource(R.id.tv_title, item.getTitleIcon());
                break;
        }
    }

    /**
     * Binds education entries from getEducationModel: a date range, school, major, sometimes the
     * degree, and an optional description. Empty fields get per-template placeholders.
     */
    private void bindEducation(BaseViewHolder holder, ResumePreviewModel item) {
        switch (item.getItemType()) {

            // An empty start or end time is replaced with 20XX.XX independently. For example,
            // start 2016.09 with an empty end gives 2016.09-20XX.XX. School and major get labels
            // but no placeholder.
            case 1003:
                holder.setText(R.id.tv_time, (item.getEducationModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getEducationModel().getStartTime()) + "-" +
                        (item.getEducationModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getEducationModel().getEndTime()));
                holder.setText(R.id.tv_name, "毕业院校：" + item.getEducationModel().getSchool());
                holder.setText(R.id.tv_flag, "专业：" + item.getEducationModel().getMajor());
                // setGone hides the description when experience is empty. The text is still set
                // afterwards, which also replaces whatever a recycled holder showed before.
                holder.setGone(R.id.tv_describe, item.getEducationModel().getExperience().isEmpty());
                holder.setText(R.id.tv_describe, item.getEducationModel().getExperience());
                break;

            // For 2003, 5003 and 5004 the view ids carry other data. tv_time gets the school with
            // the degree in full-width parentheses, tv_name gets the major and tv_flag gets the
            // date range. School A with an empty degree shows A; with degree B it shows A（B）.
            case 2003:
            case 5003:
            case 5004:
                holder.setText(R.id.tv_time, (item.getEducationModel().getSchool()
                        .isEmpty() ? "xxxxxxxxxxx大学" : item.getEducationModel().getSchool()) + (item.getEducationModel().getEducation()
                        .isEmpty() ? "" : "（" + item.getEducationModel().getEducation() + "）"));
                holder.setText(R.id.tv_name, item.getEducationModel().getMajor()
                        .isEmpty() ? "专业" : item.getEducationModel().getMajor());
                holder.setText(R.id.tv_flag, (item.getEducationModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getEducationModel().getStartTime()) + "-" +
                        (item.getEducationModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getEducationModel().getEndTime()));
                holder.setGone(R.id.tv_describe, item.getEducationModel().getExperience().isEmpty());
                holder.setText(R.id.tv_describe, item.getEducationModel().getExperience());
                break;


            // Template 3 joins the dates with 至 and appends the degree to the major after a slash:
            // major M with degree B gives M/B, and M alone with no degree. An empty experience
            // shows 无 in a visible description rather than hiding it.
            case 3003:
                holder.setText(R.id.tv_time, (item.getEducationModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getEducationModel().getStartTime()) + "至" +
                        (item.getEducationModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getEducationModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getEducationModel().getSchool()
                        .isEmpty() ? "学院" : item.getEducationModel().getSchool());
                holder.setText(R.id.tv_flag, (item.getEducationModel().getMajor()
                        .isEmpty() ? "专业" : item.getEducationModel().getMajor()) +
                        (item.getEducationModel().getEducation().isEmpty() ? "" : "/" + item.getEducationModel().getEducation()));
                holder.setText(R.id.tv_describe_title, "在校经历：");
                holder.setText(R.id.tv_describe, item.getEducationModel().getExperience()
                        .isEmpty() ? "无" : item.getEducationModel().getExperience());
                break;

            // Templates 4 and 9 have the same shape as template 1, but use placeholders instead of
            // labels for an empty school and major, and show no degree.
            case 4003:
            case 9003:
                holder.setText(R.id.tv_time, (item.getEducationModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getEducationModel().getStartTime()) + "-" +
                        (item.getEducationModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getEducationModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getEducationModel().getSchool()
                        .isEmpty() ? "xxxxxxxxxxx大学" : item.getEducationModel().getSchool());
                holder.setText(R.id.tv_flag, item.getEducationModel().getMajor()
                        .isEmpty() ? "专业" : item.getEducationModel().getMajor());
                holder.setGone(R.id.tv_describe, item.getEducationModel().getExperience().isEmpty());
                holder.setText(R.id.tv_describe, item.getEducationModel().getExperience());
                break;

            // Templates 6 and 7 put the degree in full-width parentheses after the school on
            // tv_name and keep the date range on tv_time, unlike the 2003 group.
            case 6003:
            case 7003:
                holder.setText(R.id.tv_time, (item.getEducationModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getEducationModel().getStartTime()) + "-" +
                        (item.getEducationModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getEducationModel().getEndTime()));
                holder.setText(R.id.tv_name, (item.getEducationModel().getSchool()
                        .isEmpty() ? "xxxxxxxxxxx大学" : item.getEducationModel().getSchool()) + (item.getEducationModel().getEducation()
                        .isEmpty() ? "" : "（" + item.getEducationModel().getEducation() + "）"));
                holder.setText(R.id.tv_flag, item.getEducationModel().getMajor()
                        .isEmpty() ? "专业" : item.getEducationModel().getMajor());
                holder.setGone(R.id.tv_describe, item.getEducationModel().getExperience().isEmpty());
                holder.setText(R.id.tv_describe, item.getEducationModel().getExperience());
                break;
        }
    }

    /**
     * Binds work entries from getExperienceModel: a date range, company, job title and
     * description.
     */
    private void bindExperience(BaseViewHolder holder, ResumePreviewModel item) {
        switch (item.getItemType()) {

            // Template 1 prefixes company, title and content with labels. It shows the content
            // line even when the content is empty, leaving just the label.
            case 1004:
                holder.setText(R.id.tv_time, (item.getExperienceModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getExperienceModel().getStartTime()) + "-" +
                        (item.getExperienceModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getExperienceModel().getEndTime()));
                holder.setText(R.id.tv_name, "就职公司：" + item.getExperienceModel().getCompany());
                holder.setText(R.id.tv_flag, "岗位：" + item.getExperienceModel().getJobTitle());
                holder.setText(R.id.tv_describe, "工作内容：" + item.getExperienceModel().getContent());
                break;


            // Template 3 puts 至 between the dates, sets a fixed description heading, and shows 无
            // for empty content.
            case 3004:
                holder.setText(R.id.tv_time, (item.getExperienceModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getExperienceModel().getStartTime()) + "至" +
                        (item.getExperienceModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getExperienceModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getExperienceModel().getCompany()
                        .isEmpty() ? "xxxxxx公司" : item.getExperienceModel().getCompany());
                holder.setText(R.id.tv_flag, item.getExperienceModel().getJobTitle()
                        .isEmpty() ? "职位" : item.getExperienceModel().getJobTitle());
                holder.setText(R.id.tv_describe_title, "工作描述：");
                holder.setText(R.id.tv_describe, item.getExperienceModel().getContent()
                        .isEmpty() ? "无" : item.getExperienceModel().getContent());
                break;

            // A shared binding for the work rows of templates 2, 4, 5, 6, 7 and 9. 5005 lands here
            // because template 5 spends 5004 on its second education layout.
            case 2004:
            case 4004:
            case 5005:
            case 6004:
            case 7004:
            case 9004:
                holder.setText(R.id.tv_time, (item.getExperienceModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getExperienceModel().getStartTime()) + "-" +
                        (item.getExperienceModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getExperienceModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getExperienceModel().getCompany()
                        .isEmpty() ? "xxxxxx公司" : item.getExperienceModel().getCompany());
                holder.setText(R.id.tv_flag, item.getExperienceModel().getJobTitle()
                        .isEmpty() ? "职位" : item.getExperienceModel().getJobTitle());
                // The description is hidden when the content is empty; otherwise it shows the
                // content without a label.
                holder.setGone(R.id.tv_describe, item.getExperienceModel().getContent().isEmpty());
                holder.setText(R.id.tv_describe, item.getExperienceModel().getContent());
                break;
        }
    }

    /**
     * Binds project entries from getProjectModel. When results are present, they are appended to
     * the description on a second line.
     */
    private void bindProject(BaseViewHolder holder, ResumePreviewModel item) {
        switch (item.getItemType()) {

            // Template 1 labels the project name and role without placeholders, so empty values
            // leave just the label.
            case 1005:
                holder.setText(R.id.tv_time, (item.getProjectModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getProjectModel().getStartTime()) + "-" +
                        (item.getProjectModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getProjectModel().getEndTime()));
                holder.setText(R.id.tv_name, "项目名称：" + item.getProjectModel().getName());
                holder.setText(R.id.tv_flag, "角色：" + item.getProjectModel().getRole());
                // Results decide the shape of the text. Describe D with empty results gives
                // 项目描述：D; with results R it gives 项目描述：D, a newline, then 项目成果：R. An empty
                // describe still shows its label.
                holder.setText(R.id.tv_describe, item.getProjectModel().getResults()
                        .isEmpty() ? "项目描述：" + item.getProjectModel().getDescribe() : "项目描述：" + item.getProjectModel().getDescribe() + "\n项目成果：" + item.getProjectModel().getResults());
                break;

            // Template 3 shows only the description, with 无 when it is empty. It never shows the
            // results.
            case 3005:
                holder.setText(R.id.tv_time, (item.getProjectModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getProjectModel().getStartTime()) + "至" +
                        (item.getProjectModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getProjectModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getProjectModel().getName()
                        .isEmpty() ? "项目名称" : item.getProjectModel().getName());
                holder.setText(R.id.tv_flag, item.getProjectModel().getRole()
                        .isEmpty() ? "担任角色" : item.getProjectModel().getRole());
                holder.setText(R.id.tv_describe_title, "项目描述：");
                holder.setText(R.id.tv_describe, item.getProjectModel().getDescribe()
                        .isEmpty() ? "无" : item.getProjectModel().getDescribe());
                break;

            // Templates 4 and 7 use placeholders for an empty name and role, but build the same
            // description-plus-results text as template 1.
            case 4005:
            case 7005:
                holder.setText(R.id.tv_time, (item.getProjectModel().getStartTime()
                        .isEmpty() ? "20XX.XX" : item.getProjectModel().getStartTime()) + "-" +
                        (item.getProjectModel().getEndTime()
                                .isEmpty() ? "20XX.XX" : item.getProjectModel().getEndTime()));
                holder.setText(R.id.tv_name, item.getProjectModel().getName()
                        .isEmpty() ? "项目名称" : item.getProjectModel().getName());
                holder.setText(R.id.tv_flag, item.getProjectModel().getRole()
                        .isEmpty() ? "担任角色" : item.getProjectModel().getRole());
                holder.setText(R.id.tv_describe, item.getProjectModel().getResults()
                        .isEmpty() ? "项目描述：" + item.getProjectModel().getDescribe() : "项目描述：" + item.getProjectModel().getDescribe() + "\n项目成果：" + item.getProjectModel().getResults());
                break;
        }
    }

    /**
     * Free-text rows, including the evaluate rows 7007 and 8003, show getContent as is, with no
     * placeholder for empty text.
     */
    private void bindContent(BaseViewHolder holder, ResumePreviewModel item) {
        switch (item.getItemType()) {
            case 1006:
            case 2005:
            case 3006:
            case 4006:
            case 5006:
            case 6005:
            case 8003:
            case 9005:
            case 7006:
            case 7007:
                holder.setText(R.id.tv_content, item.getContent());
                break;
        }
    }

    /**
     * Called by the base adapter for each bound row. The sex check runs before dispatch on every
     * row, so every item, title and content rows included, needs a non-null info model. Any sex
     * value other than 男, including null, selects the woman portrait.
     */
    @Override
    protected void convert(BaseViewHolder holder, ResumePreviewModel item) {
        bindInfo(holder, item, "男".equals(item.getInfoModel().getSex()) ? R.mipmap.ic_portrait_man : R.mipmap.ic_portrait_woman);
        // Each item type matches a case in exactly one of these methods, so the others do nothing.
        // The order of these calls therefore does not change the result.
        bindTitle(holder, item);
        bindEducation(holder, item);
        bindExperience(holder, item);
        bindProject(holder, item);
        bindContent(holder, item);
    }
}
