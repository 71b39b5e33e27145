/*
 * Single-field text editor screen. A caller builds the intent with
 * InputContentLauncher.createIntent, passing a title, current content, hint, single-line flag and
 * example text. init reads them back, fills the top bar, text field and example view, and shows a
 * banner. The save button returns the edited text as the "Content" extra with RESULT_OK, but only
 * when it differs from the starting content. An unchanged save or the back button finishes with no
 * result set, so callers must treat a missing result as "no change".
 */
package com.zentanix.resume.master.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ads.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InputContentActivity extends BaseAdActivity {
    public static final InputContentLauncher launcher = new InputContentLauncher();
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_content;
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("Title");
        if (title == null) title = "";
        // A missing or empty title closes the screen at once, so callers must always supply one.
        if (TextUtils.isEmpty(title)) {
            finish();
            return;
        }
        String example = getIntent().getStringExtra("Example");
        if (null == example) {
            example = "";
        }
        String hint = getIntent().getStringExtra("Hint");
        // The default hint is built from the title; for example, a title of "姓名" gives "请输入姓名".
        if (hint == null) hint = "请输入" + title;
        final String content = getIntent().getStringExtra("Content");
        // A null starting value is compared as "", so saving an untouched empty field counts as
        // unchanged.
        final String originalContent = content == null ? "" : content;
        // Fields are single-line unless the caller passes false.
        boolean singleLine = getIntent().getBooleanExtra("SingleLine", true);
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(title);
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image)
                .setOnClickListener(v -> {
                    // The keyboard is hidden before the screen closes so it does not stay up over
                    // the previous screen.
                    QMUIKeyboardHelper.hideKeyboard((EditText) findCachedView(R.id.et_content));
                    String value = ((EditText) findCachedView(R.id.et_content)).getText().toString();
                    // Unchanged text sets no result, leaving the caller's default cancel result in
                    // place.
                    if (!Intrinsics.areEqual(originalContent, value)) {
                        Intent intent = new Intent();
                        intent.putExtra("Content", value);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                });
        ((EditText) findCachedView(R.id.et_content)).setHint(hint);
        ((EditText) findCachedView(R.id.et_content)).setText(content);
        ((EditText) findCachedView(R.id.et_content)).setSingleLine(singleLine);
        ((TextView) findCachedView(R.id.tv_example)).setText(example);
        // The banner goes into the fl_container frame.
        showBanner((FrameLayout) findCachedView(R.id.fl_container));
    }

    public static final class InputContentLauncher {
        private InputContentLauncher() {}

        public Intent createIntent(Context context, String title, String content, String hint, boolean singleLine,
                                   String example) {
            // Only context and title must be non-null; content, hint and example may be null
            // because init fills in defaults.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(title, "title");
            Intent intent = new Intent(context, InputContentActivity.class);
            intent.putExtra("Title", title);
            intent.putExtra("Content", content);
            intent.putExtra("SingleLine", singleLine);
            intent.putExtra("Hint", hint);
            intent.putExtra("Example", example);
            return intent;
        }
    }
}
