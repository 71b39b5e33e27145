/*
 * Drives an Android form for one resume's personal details, loading an InfoModel row through
 * LitePal by the "Id" intent extra and writing it back on save. init wires the top bar, the
 * portrait picker and a click listener for every form row, then posts fillForm, which copies the
 * model's fields into the row TextViews. While editing, the TextViews hold the working state: text
 * rows go through turnInputContent, and the other rows each open a wheel picker that is built on
 * the first tap and reused afterwards. saveForm reads the views back into the shared infoModel,
 * checks the required fields in a fixed order, and then inserts or updates the row before
 * finishing with RESULT_OK.
 */
package com.zentanix.resume.master.activity.resume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.entity.InfoModel;
import com.zentanix.resume.master.utils.PickerUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.EthnicPicker;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.litepal.LitePal;

/**
 * Adds the personal-info screen on top of ResumeFormActivity, which supplies the activity and
 * context fields, the dialog and tip helpers, and the init and getLayoutId hooks used here.
 */
public final class ResumeInfoActivity extends ResumeFormActivity {

    /**
     * Maps view ids to the views found for them, so each id is looked up through findCachedView
     * instead of calling findViewById again; it is created lazily on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Holds the model being edited, which may be a row loaded from LitePal or a fresh instance;
     * init sets it before any listener can run, and the portrait callback and saveForm both write
     * into it.
     */
    private InfoModel infoModel;
    /**
     * This and the other picker fields start as null and are created on the first tap of their row
     * by setupPickerClicks; after that the same instance is reused, so any default set when it was
     * built carries over to later openings.
     */
    private DatePicker bornPicker;
    private OptionPicker sexPicker;
    private OptionPicker marriagePicker;
    private OptionPicker politicPicker;
    private OptionPicker graduatePicker;
    private OptionPicker workTimePicker;
    private EthnicPicker ethnicPicker;
    private AddressPicker nativePlacePicker;
    private NumberPicker heightPicker;
    private NumberPicker weightPicker;
    /**
     * Holds the calendar year read when the work-time picker is built; it is the last entry of
     * that picker's list and its fallback default, and it stays 0 until the row is first tapped.
     */
    private int workStartYear;

    /**
     * Gives the name, email and phone rows a click handler that passes turnInputContent the row
     * title and the TextView to fill; only those two arguments differ between the three rows.
     */
    private void setupTextFieldClicks() {
        ((LinearLayout) findCachedView(ResourceIds.llName)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResumeInfoActivity activity = ResumeInfoActivity.this;
                turnInputContent(activity, "姓名",
                        (TextView) activity.findCachedView(ResourceIds.tvName),
                        null, null, false, null, 60, null);
            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llEmail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResumeInfoActivity activity = ResumeInfoActivity.this;
                turnInputContent(activity, "邮箱",
                        (TextView) activity.findCachedView(ResourceIds.tvEmail),
                        null, null, false, null, 60, null);
            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llPhone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResumeInfoActivity activity = ResumeInfoActivity.this;
                turnInputContent(activity, "联系电话",
                        (TextView) activity.findCachedView(ResourceIds.tvPhone),
                        null, null, false, null, 60, null);
            }
        });
    }

    /**
     * Wires each selectable row to its lazily built picker. Every picked value is written as
     * display text into the row's TextView, which is the only place it lives until saveForm copies
     * it into infoModel.
     */
    @SuppressLint("SetTextI18n")
    private void setupPickerClicks() {
        ((LinearLayout) findCachedView(ResourceIds.llGraduate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Builds the yes/no picker only once; the listener reads the picker field back,
                // which is set on the next statement and so is in place before any pick can
                // happen.
                if (ResumeInfoActivity.this.graduatePicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    OptionPicker picker = PickerUtils.createStringPicker(
                            activity.activity,
                            "是否是应届生",
                            CollectionsKt.arrayListOf(new String[]{"是", "否"}),
                            new OnOptionPickedListener() {
                                @Override
                                public final void onOptionPicked(int index, Object item) {
                                    TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvGraduate);
                                    // The shown text comes from the wheel's formatItem for the
                                    // picked index, not from the item object, so what the row
                                    // displays is exactly what the wheel rendered.
                                    view.setText(ResumeInfoActivity.this.graduatePicker.getWheelView().formatItem(index));
                                }
                            }
                    );
                    activity.graduatePicker = picker;
                }

                // Skips re-showing, and resetting the default, when the picker is already open,
                // such as after a second tap.
                if (!ResumeInfoActivity.this.graduatePicker.isShowing()) {
                    OptionPicker picker = ResumeInfoActivity.this.graduatePicker;
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvGraduate);
                    // Preselects the row's current text, so reopening the picker lands on the
                    // value already chosen.
                    picker.setDefaultValue(view1.getText().toString());
                    ResumeInfoActivity.this.graduatePicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llWorkTime)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OptionPicker picker = ResumeInfoActivity.this.workTimePicker;
                int one = 1;
                if (picker == null) {
                    ArrayList list = new ArrayList();
                    // Year options are built from the current calendar year only once, when the
                    // picker is created, and are not rebuilt later while the activity lives.
                    ResumeInfoActivity.this.workStartYear = Calendar.getInstance().get(Calendar.YEAR);
                    // The list runs from 100 years back up to the current year inclusive: for a
                    // current year Y the entries are Y-100 to Y, 101 strings, each with the year
                    // suffix appended. The loop stops once startYear equals currentYear and the
                    // final entry has been added.
                    int startYear = ResumeInfoActivity.this.workStartYear - 100;
                    int currentYear = ResumeInfoActivity.this.workStartYear;
                    if (startYear <= currentYear) {
                        while (true) {
                            list.add(startYear + "年");
                            if (startYear == currentYear) {
                                break;
                            }
                            startYear++;
                        }
                    }
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    OptionPicker workTimeSelector = PickerUtils.createStringPicker(activity.activity, "参加工作时间", list, new OnOptionPickedListener() {
                        @Override
                        public final void onOptionPicked(int index, Object item) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvWorkTime);
                            view.setText(ResumeInfoActivity.this.workTimePicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.workTimePicker = workTimeSelector;
                }
                if (!ResumeInfoActivity.this.workTimePicker.isShowing()) {
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvWorkTime);
                    CharSequence sequence = view1.getText().toString();
                    // An empty row falls back to the current year, the last list entry; otherwise
                    // the existing text, for example a year stored earlier, is preselected.
                    if ((sequence.length() != 0 ? 0 : one) != 0) {
                        ResumeInfoActivity.this.workTimePicker.setDefaultValue(ResumeInfoActivity.this.workStartYear + "年");
                    } else {
                        ResumeInfoActivity.this.workTimePicker.setDefaultValue(sequence);
                    }
                    ResumeInfoActivity.this.workTimePicker.show();
                }
            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llSex)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.sexPicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    OptionPicker picker = PickerUtils.createStringPicker(activity.activity, "性别", CollectionsKt.arrayListOf(new String[]{"男", "女"}), new OnOptionPickedListener() {
                        @Override
                        public final void onOptionPicked(int index, Object item) {
                            // The sex value is shown and stored through the tvCustomerService
                            // view; fillForm and saveForm use the same id for it.
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvCustomerService);
                            view.setText(ResumeInfoActivity.this.sexPicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.sexPicker = picker;
                }
                if (!ResumeInfoActivity.this.sexPicker.isShowing()) {
                    OptionPicker picker = ResumeInfoActivity.this.sexPicker;
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvCustomerService);
                    picker.setDefaultValue(view1.getText().toString());
                    ResumeInfoActivity.this.sexPicker.show();
                }
            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llBorn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.bornPicker == null) {
                    // Today's date gives the upper bound of the birth-date range and, when no
                    // birth date is stored, the preselected date.
                    DateEntity date = DateEntity.today();
                    ResumeInfoActivity activity = ResumeInfoActivity.this;

                    // Allows dates from exactly 100 years before today through today; the 0
                    // argument is passed through to PickerUtils unchanged.
                    DatePicker datePicker = PickerUtils.createDatePicker(activity.activity, "出生日期", 0, DateEntity.target((date.getYear() - 100), date.getMonth(), date.getDay()), date, new OnDatePickedListener() {
                        @Override
                        public final void onDatePicked(int year, int month, int day) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvBorn);
                            // Writes year.month.day with plain integer concatenation and no zero
                            // padding, so a month of 5 shows as 5; this is the format the split
                            // below expects to read back.
                            view.setText(year + "." + month + "." + day);
                        }
                    });
                    activity.bornPicker = datePicker;

                    // Preselect the stored birth date ("year.month.day") if there is one, else today.
                    DateWheelLayout layout;
                    // The default comes from infoModel rather than tvBorn and is set only when the
                    // picker is built, so later picks during the same visit keep the wheel where
                    // the user left it. The stored value needs at least three dot-separated
                    // integers; Integer.parseInt throws NumberFormatException on any part that is
                    // not one.
                    if (ResumeInfoActivity.this.infoModel.getBorn().length() > 0) {
                        List list = StringsKt.split(ResumeInfoActivity.this.infoModel.getBorn(), new String[]{"."}, false, 0);
                        layout = ResumeInfoActivity.this.bornPicker.getWheelLayout();
                        date = DateEntity.target(Integer.parseInt((String) list.get(0)), Integer.parseInt((String) list.get(1)), Integer.parseInt((String) list.get(2)));
                    } else {
                        layout = ResumeInfoActivity.this.bornPicker.getWheelLayout();
                    }
                    layout.setDefaultValue(date);
                }
                // Unlike the option rows, no default is applied here on reopening; the wheel keeps
                // its last position.
                if (!ResumeInfoActivity.this.bornPicker.isShowing()) {
                    ResumeInfoActivity.this.bornPicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llMarriage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.marriagePicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;

                    // Four fixed marital-status options; the current row text is preselected on
                    // every opening, as with the other option pickers.
                    OptionPicker picker = PickerUtils.createStringPicker(activity.activity, "婚姻状况（选填）", CollectionsKt.arrayListOf(new String[]{"未婚", "已婚", "离婚", "丧偶"}), new OnOptionPickedListener() {
                        @Override
                        public final void onOptionPicked(int index, Object item) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvMarriage);
                            view.setText(ResumeInfoActivity.this.marriagePicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.marriagePicker = picker;
                }
                if (!ResumeInfoActivity.this.marriagePicker.isShowing()) {
                    OptionPicker picker = ResumeInfoActivity.this.marriagePicker;
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvMarriage);
                    picker.setDefaultValue(view1.getText().toString());
                    ResumeInfoActivity.this.marriagePicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llPoliticCountenance)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.politicPicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    // Thirteen fixed political-status options, handled the same way as the other
                    // string pickers.
                    OptionPicker picker = PickerUtils.createStringPicker(activity.activity, "政治面貌（选填）", CollectionsKt.arrayListOf(new String[]{"群众", "无党派人士", "台盟盟员", "九三学社社员", "致公党党员", "农工党党员", "民进会员", "民建会员", "民盟盟员", "民革党员", "共青团员", "中共预备党员", "中共党员"}), new OnOptionPickedListener() {
                        @Override
                        public final void onOptionPicked(int index, Object item) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvPoliticCountenance);
                            view.setText(ResumeInfoActivity.this.politicPicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.politicPicker = picker;
                }
                if (!ResumeInfoActivity.this.politicPicker.isShowing()) {
                    OptionPicker picker = ResumeInfoActivity.this.politicPicker;
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvPoliticCountenance);
                    picker.setDefaultValue(view1.getText().toString());
                    ResumeInfoActivity.this.politicPicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llNativePlace)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.nativePlacePicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    AddressPicker nativePicker = PickerUtils.createOptionPicker(activity.activity, "籍贯（选填）", 1, new OnAddressPickedListener() {
                        @Override
                        public final void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity district) {
                            // Shows "province-city" when a city was picked and the province name
                            // alone otherwise; any county that was picked is not shown. The reopen
                            // code splits on this same "-".
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvNativePlace);
                            String text;
                            if (city != null) {
                                text = province.getName() + "-" + city.getName();
                            } else {
                                text = province.getName();
                            }
                            view.setText(text);
                        }
                    });
                    activity.nativePlacePicker = nativePicker;
                }
                if (!ResumeInfoActivity.this.nativePlacePicker.isShowing()) {
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvNativePlace);
                    CharSequence sequence = view1.getText().toString();
                    // The stored text is "province" or "province-city".
                    if (sequence.length() > 0) {
                        List list = StringsKt.split(sequence, new String[]{"-"}, false, 0);
                        // With text "A-B" the default becomes province A and city B; with "A"
                        // alone the city is an empty string. The county is always passed as an
                        // empty string.
                        ResumeInfoActivity.this.nativePlacePicker.setDefaultValue((String) list.get(0), list.size() >= 2 ? (String) list.get(1) : "", "");
                    }
                    ResumeInfoActivity.this.nativePlacePicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llEthnic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.ethnicPicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    EthnicPicker ethnicSelector = PickerUtils.createSinglePicker(activity.activity, "民族（选填）", new OnOptionPickedListener() {
                        @Override
                        public final void onOptionPicked(int index, Object item) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvEthnic);
                            view.setText(ResumeInfoActivity.this.ethnicPicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.ethnicPicker = ethnicSelector;
                }
                if (!ResumeInfoActivity.this.ethnicPicker.isShowing()) {
                    EthnicPicker ethnicSelector = ResumeInfoActivity.this.ethnicPicker;
                    TextView view1 = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvEthnic);
                    ethnicSelector.setDefaultValue(view1.getText().toString());
                    ResumeInfoActivity.this.ethnicPicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llHeight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.heightPicker == null) {
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    // Offers values from 50.0 to 300.0 in 0.1 steps with the cm unit; the row text
                    // comes from formatItem, so it includes whatever unit formatting the wheel
                    // applies.
                    NumberPicker heightSelector = PickerUtils.createDecimalPicker(activity.activity, "身高（选填）", 50.0F, 300.0F, 0.1F, "cm", new OnNumberPickedListener() {
                        @Override
                        public final void onNumberPicked(int index, Number number) {
                            TextView view = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvHeight);
                            view.setText(ResumeInfoActivity.this.heightPicker.getWheelView().formatItem(index));
                        }
                    });
                    activity.heightPicker = heightSelector;
                    // Starts the wheel at 165.0 once, at creation; later openings keep the last
                    // position and never read tvHeight.
                    ResumeInfoActivity.this.heightPicker.setDefaultValue(165.0F);
                }
                if (!ResumeInfoActivity.this.heightPicker.isShowing()) {
                    ResumeInfoActivity.this.heightPicker.show();
                }

            }
        });

        ((LinearLayout) findCachedView(ResourceIds.llWeight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ResumeInfoActivity.this.weightPicker == null) {
                    ResumeInfoActivity resumeInfoActivity = ResumeInfoActivity.this;
                    // Offers values from 15.0 to 150.0 in 0.1 steps with the kg unit, handled like
                    // the height row.
                    NumberPicker weightSelector = PickerUtils.createDecimalPicker(resumeInfoActivity.activity, "体重（选填）", 15.0F, 150.0F, 0.1F, "kg", new OnNumberPickedListener() {
                        @Override
                        public final void onNumberPicked(int index, Number number) {
                            TextView textView = (TextView) ResumeInfoActivity.this.findCachedView(ResourceIds.tvWeight);
                            textView.setText(ResumeInfoActivity.this.weightPicker.getWheelView().formatItem(index));
                        }
                    });
                    resumeInfoActivity.weightPicker = weightSelector;
                    // Starts the wheel at 45.0 once, at creation, without reading any existing
                    // tvWeight text.
                    ResumeInfoActivity.this.weightPicker.setDefaultValue(45.0F);
                }
                if (!ResumeInfoActivity.this.weightPicker.isShowing()) {
                    ResumeInfoActivity.this.weightPicker.show();
                }
            }
        });
    }

    /**
     * Registers the media-picker result launcher and binds it to taps on the portrait view.
     * AndroidX requires registerForActivityResult to be called before the activity is started, so
     * this has to stay in the setup path that init runs.
     */
    private void registerPortraitPicker() {
        final androidx.activity.result.ActivityResultLauncher launcher = registerForActivityResult(new MediaPickerContract(), new androidx.activity.result.ActivityResultCallback<MediaPickerResult>() {
            @Override
            public final void onActivityResult(MediaPickerResult result) {
                // Only when isPicker() reports true is the first returned path stored in
                // infoModel; it is stored at once, so saveForm's portrait check then passes even
                // if the image fails to load.
                if (result.isPicker()) {
                    ResumeInfoActivity.this.infoModel.setPortrait(result.getFirstPath());
                    RequestBuilder<Drawable> requestBuilder = Glide.with(ResumeInfoActivity.this.context).load(ResumeInfoActivity.this.infoModel.getPortrait());
                    ResumeInfoActivity activity = ResumeInfoActivity.this;
                    int portraitId = ResourceIds.qiv2Portrait;
                    // Glide loads the stored path into the portrait view. It then gets a 5dp
                    // corner radius, a 1dp border and the colorPrimary border color, the same
                    // styling fillForm applies, so the two places need to stay in step.
                    requestBuilder.into((QMUIRadiusImageView2) activity.findCachedView(portraitId));
                    QMUIRadiusImageView2 view = (QMUIRadiusImageView2) ResumeInfoActivity.this.findCachedView(portraitId);
                    view.setRadius(QMUIDisplayHelper.dp2px(ResumeInfoActivity.this.context, 5));
                    QMUIRadiusImageView2 view1 = (QMUIRadiusImageView2) ResumeInfoActivity.this.findCachedView(portraitId);
                    view1.setBorderWidth(QMUIDisplayHelper.dp2px(ResumeInfoActivity.this.context, 1));
                    QMUIRadiusImageView2 view2 = (QMUIRadiusImageView2) ResumeInfoActivity.this.findCachedView(portraitId);
                    view2.setBorderColor(androidx.core.content.ContextCompat.getColor(ResumeInfoActivity.this.context, R.color.colorPrimary));
                }
            }
        });
        ((QMUIRadiusImageView2) findCachedView(ResourceIds.qiv2Portrait)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Launches with default MediaPickerParameter settings; the chosen image arrives in
                // the callback registered above.
                launcher.launch(new MediaPickerParameter());
            }
        });
    }

    /**
     * Gives the base class the layout that supplies every view id used in this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_info;
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        // Creating the map here means no lookup depends on field-initialisation order.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing view is stored as null and therefore looked up again on the next call, so only
        // views that are found are actually served from the cache.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Sets up the screen in an order that matters: the top bar and model first, then the portrait
     * launcher and all row listeners, which read infoModel, and finally a posted fillForm.
     */
    @Override
    protected void init() {
        super.init();
        int topBarId = ResourceIds.topBar;
        ((QMUITopBarLayout) findCachedView(topBarId)).setTitle("个人信息");
        ((QMUITopBarLayout) findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back button hands off to onExitRequested from the base class rather than
                // finishing directly.
                ResumeInfoActivity.this.onExitRequested();
            }
        });
        ((QMUITopBarLayout) findCachedView(topBarId)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                  saveForm();
            }
        });
        // A missing "Id" extra defaults to 0, which is then used as the resumeId both in the query
        // and on a new model.
        long longExtra = getIntent().getLongExtra("Id", 0);
        // Loads the first InfoModel whose resumeId column matches, passing the id as a string
        // query argument; when no row matches, a fresh unsaved model is used instead.
        InfoModel model = LitePal.where("resumeId=?", String.valueOf(longExtra)).findFirst(InfoModel.class);
        if (model == null) {
            model = new InfoModel();
        }
        infoModel = model;
        // Only a new model can differ here, so this ties the fresh instance to the resume before
        // any save happens.
        if (infoModel.getResumeId() != longExtra) {
            infoModel.setResumeId(longExtra);
        }
        registerPortraitPicker();
        setupTextFieldClicks();
        setupPickerClicks();
        showBanner((FrameLayout) findCachedView(ResourceIds.bannerView));
        ((QMUITopBarLayout) findCachedView(topBarId))
                .post(new Runnable() {
                    @Override
                    public final void run() {
                        fillForm();
                    }
                });
    }

    /**
     * Copies every stored model field into its row TextView; text fields are set as they are,
     * including empty strings.
     */
    private void fillForm() {

        TextView view = (TextView) findCachedView(ResourceIds.tvName);
        view.setText(infoModel.getName());
        // The portrait is loaded only when a path is stored; otherwise the view keeps whatever
        // image the layout gives it.
        if (infoModel.getPortrait().length() > 0) {
            int portraitRes;
            // A placeholder and error image are chosen from the sex field. Only the exact value
            // "男" gives the man image; any other value, including an empty one, gives the woman
            // image.
            if (Intrinsics.areEqual(infoModel.getSex(), "男")) {
                portraitRes = R.mipmap.ic_portrait_man;
            } else {
                portraitRes = R.mipmap.ic_portrait_woman;
            }
            Glide.with(context).load(infoModel.getPortrait()).placeholder(portraitRes).error(portraitRes).into((QMUIRadiusImageView2) findCachedView(ResourceIds.qiv2Portrait));
            QMUIRadiusImageView2 view1 = (QMUIRadiusImageView2) findCachedView(ResourceIds.qiv2Portrait);
            view1.setRadius(QMUIDisplayHelper.dp2px(context, 5));
            QMUIRadiusImageView2 view2 = (QMUIRadiusImageView2) findCachedView(ResourceIds.qiv2Portrait);
            view2.setBorderWidth(QMUIDisplayHelper.dp2px(context, 1));
            QMUIRadiusImageView2 view3 = (QMUIRadiusImageView2) findCachedView(ResourceIds.qiv2Portrait);
            view3.setBorderColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        }
        TextView view1 = (TextView) findCachedView(ResourceIds.tvEmail);
        view1.setText(infoModel.getEmail());
        TextView view2 = (TextView) findCachedView(ResourceIds.tvPhone);
        view2.setText(infoModel.getPhone());
        TextView view3 = (TextView) findCachedView(ResourceIds.tvGraduate);
        view3.setText(infoModel.getGraduate());
        TextView view4 = (TextView) findCachedView(ResourceIds.tvWorkTime);
        view4.setText(infoModel.getWorkTime());
        TextView view5 = (TextView) findCachedView(ResourceIds.tvCustomerService);
        view5.setText(infoModel.getSex());
        TextView view6 = (TextView) findCachedView(ResourceIds.tvBorn);
        view6.setText(infoModel.getBorn());
        TextView view7 = (TextView) findCachedView(ResourceIds.tvMarriage);
        view7.setText(infoModel.getMarriage());
        TextView view8 = (TextView) findCachedView(ResourceIds.tvPoliticCountenance);
        view8.setText(infoModel.getPoliticCountenance());
        TextView view9 = (TextView) findCachedView(ResourceIds.tvNativePlace);
        view9.setText(infoModel.getNativePlace());
        TextView view10 = (TextView) findCachedView(ResourceIds.tvEthnic);
        view10.setText(infoModel.getEthnic());
        TextView view11 = (TextView) findCachedView(ResourceIds.tvHeight);
        view11.setText(infoModel.getHeight());
        TextView view12 = (TextView) findCachedView(ResourceIds.tvWeight);
        view12.setText(infoModel.getWeight());
    }

    /**
     * Checks the required fields in order (name, portrait, email, phone, work time, birth date)
     * and stops at the first one that is empty, showing a tip on the top bar. Each field is
     * written into infoModel just before it is checked, so a failed attempt still leaves the
     * earlier fields updated in memory.
     */
    private void saveForm() {
        InfoModel model = infoModel;
        TextView textView = (TextView) findCachedView(ResourceIds.tvName);
        model.setName(textView.getText().toString());
        if (infoModel.getName().length() == 0) {
            showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请输入姓名");
        } else if (infoModel.getPortrait().length() == 0) {
            showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请选择头像");
        } else {
            infoModel.setEmail(((TextView) findCachedView(ResourceIds.tvEmail)).getText().toString());
            if (infoModel.getEmail().length() == 0) {
                showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请输入邮箱");
            } else {
                infoModel.setPhone(((TextView) findCachedView(ResourceIds.tvPhone)).getText().toString());
                if (infoModel.getPhone().length() == 0) {
                    showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请输入联系电话");
                } else {
                    infoModel.setWorkTime(((TextView) findCachedView(ResourceIds.tvWorkTime)).getText().toString());
                    if (infoModel.getWorkTime().length() == 0) {
                        showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请选择参加工作时间");
                    } else {
                        infoModel.setBorn(((TextView) findCachedView(ResourceIds.tvBorn)).getText().toString());
                        // Only emptiness is checked; the text is whatever the date picker or
                        // fillForm wrote.
                        if ((infoModel.getBorn().length() != 0 ? 0 : 1) != 0) {
                            showErrorTip((QMUITopBarLayout) findCachedView(ResourceIds.topBar), "请选择出生日期");
                        } else {
                            // The dialog opened here stays up until the UI-thread step below
                            // dismisses it after the model is saved.
                            showNonCancelableDialog("");
                            // Copies the optional fields on a worker thread, then stores the model on the UI thread.
                            ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                   saveModel();
                                   return Unit.INSTANCE;
                                }

                                    // Copies the optional fields without any checks, so empty rows
                                    // are stored as empty strings, and then posts the database
                                    // write back to the UI thread.
                                    final void saveModel() {
                                    infoModel.setGraduate(((TextView) findCachedView(ResourceIds.tvGraduate)).getText().toString());
                                    infoModel.setSex(((TextView) findCachedView(ResourceIds.tvCustomerService)).getText().toString());
                                    infoModel.setMarriage(((TextView) findCachedView(ResourceIds.tvMarriage)).getText().toString());
                                    infoModel.setPoliticCountenance(((TextView) findCachedView(ResourceIds.tvPoliticCountenance)).getText().toString());
                                    infoModel.setNativePlace(((TextView) findCachedView(ResourceIds.tvNativePlace)).getText().toString());
                                    infoModel.setEthnic(((TextView) findCachedView(ResourceIds.tvEthnic)).getText().toString());
                                    infoModel.setHeight(((TextView) findCachedView(ResourceIds.tvHeight)).getText().toString());
                                    infoModel.setWeight(((TextView) findCachedView(ResourceIds.tvWeight)).getText().toString());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                             // Dismisses the dialog first; the save and finish
                                             // follow in the same UI-thread step.
                                             dismissPersistentDialog();
                                            // An id of 0 is treated as a model that has not been
                                            // stored yet, so it is inserted with save; any other
                                            // id updates the existing row with that id.
                                            if (infoModel.getId()==0)
                                            {
                                                infoModel.save();
                                            }
                                            else
                                            {
                                                infoModel.update(infoModel.getId());
                                            }
                                            // Reports success to the caller only after the write;
                                            // every validation failure above returns without a
                                            // result and leaves the screen open.
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
