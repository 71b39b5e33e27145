/*
 * Shows the saved resumes in a two-column grid with a header holding a template button and an
 * empty-state label, and opens a full-screen action dialog when an item is tapped. initData builds
 * the adapter, header and listeners; loadResumes reloads all rows from the LitePal database and
 * runs again on every onResume. Tapping an item stores it in clickItem, which the lazily built
 * dialog's edit, preview and delete handlers read when clicked. findCachedView memoizes view
 * lookups by id and is emptied in onDestroyView.
 */
package com.zentanix.resume.master.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.activity.resume.ResumeActivity;
import com.zentanix.resume.master.activity.resume.ResumePreviewActivity;
import com.zentanix.resume.master.activity.resume.TemplateActivity;
import com.zentanix.resume.master.adapter.ResumeAdapter;
import com.zentanix.resume.master.entity.ResumeModel;
import com.zentanix.resume.master.picker.BaseFragment;
import com.zentanix.resume.master.utils.PickerUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class HomeFragment extends BaseFragment {
  /**
   * Inflated header; it owns tv_empty, so the empty-state label is toggled through this view
   * rather than through the fragment layout.
   */
  private View headerView;
  private ResumeAdapter homeAdapter;
  /**
   * Built on the first tap and reused afterwards, so its handlers must read clickItem at click
   * time instead of capturing an item.
   */
  private Dialog moreDialog;
  /**
   * Item tapped most recently; null until the first tap, which always comes before the dialog
   * exists.
   */
  private ResumeModel clickItem;
  private HashMap<Integer, View> viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  @SuppressLint("InflateParams")
  protected void initData() {
    this.homeAdapter = new ResumeAdapter();
    // Inflated with no parent, so it is attached only when addHeaderView adds it to the adapter.
    View inflate = LayoutInflater.from(this.context).inflate(R.layout.header_home, null);
    this.headerView = inflate;
    ((QMUIAlphaImageButton) inflate.findViewById(ResourceIds.btn_template)).setOnClickListener(new View
        .OnClickListener() {
      @Override
      public final void onClick(View view) {
        TemplateActivity.Companion companion = TemplateActivity.Companion;
        Context context1 = HomeFragment.this.context;
        companion.start(context1);
      }
    });
    this.homeAdapter.addHeaderView(inflate);
    this.homeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        // Stored before the dialog opens, since every dialog button acts on this field.
        clickItem = homeAdapter.getItem(position);
        showMoreDialog();
      }
    });
    int i = ResourceIds.recycler_home;
    RecyclerView layoutRecycler = (RecyclerView) findCachedView(i);
    // Two columns; the three findCachedView calls share one lookup, and the later ones are cache
    // hits.
    layoutRecycler.setLayoutManager(new GridLayoutManager(this.context, 2));
    RecyclerView adapterRecycler = (RecyclerView) findCachedView(i);
    adapterRecycler.setAdapter(this.homeAdapter);
    ((RecyclerView) findCachedView(i)).post(new Runnable() {
      @Override
      public final void run() {
        loadResumes();
      }
    });
  }

  /**
   * Reads every ResumeModel with the highest id first, replaces the adapter's list, and shows the
   * header's empty label only when no row exists; for example, saved rows with ids 3 and 7 appear
   * as 7 then 3 and the label is hidden.
   */
  private void loadResumes() {
    List<ResumeModel> modelList = LitePal.order("id desc").find(ResumeModel.class);
    this.homeAdapter.setList(modelList);
    TextView view2 = (TextView) this.headerView.findViewById(ResourceIds.tv_empty);
    view2.setVisibility(modelList.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @SuppressLint("PrivateApi")
  private void showMoreDialog() {
    // Built only once; later taps skip straight to the show check at the end.
    if (moreDialog == null) {
      moreDialog = new Dialog(context, R.style.CustomDialog);
      moreDialog.setContentView(R.layout.dialog_home_more);
      ((ImageView) moreDialog.findViewById(ResourceIds.iv_edit)).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              moreDialog.dismiss();
              ResumeActivity.Companion companion = ResumeActivity.Companion;
              Context context = HomeFragment.this.context;
              companion.startWithId(context, clickItem.getId());
            }
          }
      );
      ((ImageView) moreDialog.findViewById(ResourceIds.iv_preview)).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              moreDialog.dismiss();
              // An empty resume for this id gets a short toast instead of opening the preview
              // screen.
              Boolean isEmptyResume = PickerUtils.isResumeEmpty(String.valueOf(
                  clickItem.getId()));
              if (isEmptyResume) {
                FragmentActivity requireActivity = requireActivity();
                Toast toast = Toast.makeText(requireActivity, "暂无信息，无法预览", 0);
                toast.show();
              } else {
                ResumePreviewActivity.Companion.start$default(ResumePreviewActivity.COMPANION,
                    HomeFragment.this.context, clickItem.getId(), 0, 4, null);
              }
            }
          }
      );
      ((ImageView) moreDialog.findViewById(ResourceIds.iv_delete)).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              moreDialog.dismiss();
              QMUIDialog.MessageDialogBuilder confirmBuilder =
                  new QMUIDialog.MessageDialogBuilder(HomeFragment.this.context);
              confirmBuilder.setMessage("确定删除" + clickItem.getName() + "？");
              confirmBuilder.addAction("取消", DismissListener.instance);
              // Confirm path: deletes the row by id in the database, removes the same object from
              // the adapter, then recomputes the empty label from the adapter's remaining data, so
              // deleting the last resume shows it.
              confirmBuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int which) {
                  dialog.dismiss();
                  LitePal.delete(ResumeModel.class, clickItem.getId());
                  homeAdapter.remove(clickItem);
                  TextView view = (TextView) headerView.findViewById(ResourceIds.tv_empty);
                  view.setVisibility(homeAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
              });
              confirmBuilder.show();
            }
          }
      );
      ((ImageView) moreDialog.findViewById(ResourceIds.iv_close)).setOnClickListener(
          new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              moreDialog.dismiss();
            }
          });
      Window window = moreDialog.getWindow();
      if (window != null) {
        // -1 is MATCH_PARENT for width and height, making the dialog fill the screen.
        window.setLayout(-1, -1);
      }

      // Draw the system bar background and clear the decor view's semi-transparent status bar color.
      try {
        Window dialogWindow = moreDialog.getWindow();
        if (dialogWindow != null) {
          dialogWindow.addFlags(Integer.MIN_VALUE);
        }

        dialogWindow = moreDialog.getWindow();
        if (dialogWindow != null) {
          dialogWindow.setStatusBarColor(0);
        }

        // Reflection on an internal platform class. Any failure is caught and logged, and the
        // dialog is still shown. The field is cleared on the dialog's decor view.
        Field field = Class.forName("com.android.internal.policy.DecorView").getDeclaredField(
            "mSemiTransparentStatusBarColor");
        field.setAccessible(true);
        field.setInt(dialogWindow.getDecorView(), 0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Skips show when the reused dialog is already visible.
    if (!moreDialog.isShowing()) {
      moreDialog.show();
    }
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  /**
   * Returns the view with this id under getView(), caching it; returns null when the fragment has
   * no view yet. A null lookup result is stored too, and the next call finds null in the map and
   * searches again.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = this.viewCache.get(i);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(i);
      this.viewCache.put(i, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy, so they are dropped to keep a later view
    // from being served stale ones.
    clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume so the grid reflects database changes made while the fragment was
    // not resumed.
    loadResumes();
  }
}
