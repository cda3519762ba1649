/*
 * Routes row clicks from several screens through one class. The constructor stores a target screen
 * and a kind, and onItemClick casts target to the screen that kind belongs to. It then opens the
 * matching detail screen, player, installer or uninstall dialog. The BRVAH callback and the app's
 * own OnItemClickListener both end in that one switch. As a ScanStepListener it also starts the
 * deep-clean work for a HomeFragment target when the home scan step ends. Rows are read from the
 * adapter's data by position, so position must be in range.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.api.GoodsInfoApi;
import com.fentalix.universal.safe.ui.apk.data.AppPkgInfoEntity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateDetailsActivity;
import com.fentalix.universal.safe.ui.duplicate.DuplicateFileActivity;
import com.fentalix.universal.safe.ui.large.LargePhotoActivity;
import com.fentalix.universal.safe.ui.large.LargeVideoPlayActivity;
import com.fentalix.universal.safe.ui.large.data.LargeFileEntity;
import com.fentalix.universal.safe.ui.main.HomeFragment;
import com.fentalix.universal.safe.ui.picture.MediumPhotoActivity;
import com.fentalix.universal.safe.ui.picture.MediumVideoActivity;
import com.fentalix.universal.safe.ui.picture.PictureDetailActivity;
import com.fentalix.universal.safe.ui.picture.node.SecondPreviewNode;
import com.fentalix.universal.safe.ui.special.deep.SelmeVioManager;
import com.fentalix.universal.safe.ui.subscribe.GoodsActivity;
import com.fentalix.universal.safe.ui.videocompress.VideoListFragment;
import com.fentalix.universal.safe.ui.videocompress.VideoPlayActivity;
import com.fentalix.universal.safe.ui.videocompress.data.VideoBean;

import app.adapter.listener.OnItemClickListener;
import app.binding.GoodsBinding;
import app.dialog.AppUninstallDialog;
import executor.TaskExecutor;
import app.goods.PrivacyPolicySpan;
import app.goods.ServiceAgreementSpan;
import app.goods.UserAgreementSpan;
import com.chad.library.adapter.base.entity.node.BaseNode;
import scan.ScanStepListener;
import app.task2.MultiActionRunnable;
import app.ui.clean.AllDeleteFragment;
import app.ui.clean.UninstallConfirmListener;
import app.ui.largefile.LargeFileParentFragment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
  * 点击事件分发处理类
  */
public final class ItemClickDispatcher implements OnItemClickListener, ScanStepListener,
        com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Selects the branch onItemClick runs and what target is cast to there. A kind paired with the
     * wrong target type fails with ClassCastException.
     */
    public final int kind;

    /**
     * The screen the click belongs to. Its type must match kind, and several branches write
     * results back into its fields.
     */
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** BRVAH's row-click callback: the same as onItemClick(adapter, position). */
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The raw cast only lets the generic adapter reach the shared switch; the clicked view is
        // not used.
        onItemClick((BaseQuickAdapter) adapter, position);
    }

    /** The home video scan has finished: start the WeChat deep scan. */
    @Override
    public final void onStepFinished() {
        // Delegates to onRefresh, so it carries the same HomeFragment requirement.
        onRefresh();
    }

    /**
     * Requires target to be a HomeFragment. The deep-clean work runs through TaskExecutor, not on
     * the calling thread.
     */
    public final void onRefresh() {
        HomeFragment fragment = (HomeFragment) target;
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        SelmeVioManager manager = SelmeVioManager.getInstance(fragment.requireActivity());
        FragmentActivity activity = fragment.requireActivity();
        // Only the runnable is built here; the manager and activity travel with it to the
        // executor.
        TaskExecutor.execute(new MultiActionRunnable(manager, activity, 7));
    }

    /**
     * Kinds without a case, including 0, 1, 5 and 6, reach the default branch. That branch
     * requires a VideoListFragment target.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {
        // kind is final, so the same target always takes the same branch.
        switch (kind) {
            case 2: {
                AllDeleteFragment fragment = (AllDeleteFragment) target;
                AppPkgInfoEntity entry = (AppPkgInfoEntity) adapter.getData().get(position);
                // A null row shows no dialog and does nothing else.
                if (entry != null) {
                    // The dialog title comes from the fragment's resources and its package data
                    // from the clicked row. UninstallConfirmListener gets both the fragment and
                    // that row.
                    AppUninstallDialog.Builder builder = new AppUninstallDialog.Builder(fragment.getContext());
                    builder.title = fragment.getResources().getString(R.string.app_control_title_2);
                    builder.pkgInfo = entry;
                    builder.listener = new UninstallConfirmListener(fragment, entry);
                    new AppUninstallDialog(builder).show();
                }
                break;
            }
            case 3: {
                DuplicateFileActivity activity = (DuplicateFileActivity) target;
                Intent intent = new Intent(activity, DuplicateDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Only the row index is passed, so the details screen has to resolve the row on
                // its own. Every launch here uses request code 1.
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                // The request is started from the activity, so its result arrives in
                // DuplicateFileActivity's onActivityResult.
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 4: {
                LargeFileParentFragment fragment = (LargeFileParentFragment) target;
                // The three flags are checked separately. An entity with more than one flag set
                // opens more than one screen in one click.
                fragment.currentEntity = (LargeFileEntity) adapter.getData().get(position);
                // Every branch below reads the entity back from the fragment's currentEntity
                // field.
                if (fragment.currentEntity.isVideo) {
                    ComponentActivity activity = fragment.requireActivity();
                    LargeFileEntity entity = fragment.currentEntity;
                    // The entity is put in as a Serializable, so LargeFileEntity must be
                    // serializable for the launch to work.
                    Intent intent = new Intent(activity, LargeVideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    // The video screen gets the entity as a top-level extra under
                    // "larger_mediums".
                    bundle.putSerializable("larger_mediums", entity);
                    intent.putExtras(bundle);
                    // Started from the fragment, so the result returns to the fragment's
                    // onActivityResult rather than the activity's.
                    fragment.startActivityForResult(intent, 1);
                }
                if (fragment.currentEntity.isPicture) {
                    ComponentActivity activity = fragment.requireActivity();
                    LargeFileEntity entity = fragment.currentEntity;
                    Intent intent = new Intent(activity, LargePhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("larger_mediums", entity);
                    // Unlike the video branch, the picture screen gets the bundle nested under the
                    // "bundle" extra. The two screens read the entity differently.
                    intent.putExtra("bundle", bundle);
                    fragment.startActivityForResult(intent, 1);
                }
                if (fragment.currentEntity.isApk) {
                    Context context = fragment.getContext();
                    File file = fragment.currentEntity.file;
                    // Any failure to build the URI or start the installer is only printed. The
                    // click then has no visible effect.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = null;
                        // 适配7.0及以上版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The authority is the package name plus ".provider". It must match a
                            // FileProvider declared for the app, with a path that covers the file.
                            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                            // setFlags replaces every flag and addFlags keeps existing ones.
                            // Putting setFlags after addFlags would drop the read grant.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            // Before 7.0, a plain file URI is passed and no read grant is added.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            uri = Uri.fromFile(file);
                        }
                        // This MIME type makes the system package installer handle the VIEW
                        // intent.
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                Objects.requireNonNull(fragment.currentEntity);
                break;
            }
            case 7: {
                PictureDetailActivity activity = (PictureDetailActivity) target;
                // Rows that are not SecondPreviewNode are ignored.
                BaseNode node = (BaseNode) adapter.getData().get(position);
                if (node instanceof SecondPreviewNode) {
                    // The clicked node is kept on the activity. The viewer started next gets it as
                    // the "mediums" extra, whether it is a video or a photo.
                    activity.currentNode = (SecondPreviewNode) node;
                    if (activity.currentNode.isVideo) {
                        Intent intent = new Intent(activity, MediumVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mediums", activity.currentNode);
                        intent.putExtras(bundle);
                        // Both viewers use request code 1; the result carries no other marker of
                        // which viewer returned.
                        activity.startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(activity, MediumPhotoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mediums", activity.currentNode);
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 1);
                    }
                }
                break;
            }
            case 8: {
                // Picking a package rebuilds the agreement text, the payment options and the check
                // marks of the list.
                GoodsActivity activity = (GoodsActivity) target;
                // activity.goods is overwritten even when null. A null row then leaves the rest of
                // the screen as it was.
                activity.goods = (GoodsInfoApi.Goods) adapter.getItemOrNull(position);
                if (activity.goods != null) {
                    // The spans set below react to taps only because the agreement view then gets
                    // LinkMovementMethod, and the text is set as SPANNABLE so the spans are kept.
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    int index;
                    ClickableSpan span;
                    // Payment model 1 gets a single link, to the service agreement. Every other
                    // model gets a period text with two links.
                    if (activity.goods.getPaymentModel() == 1) {
                        // str_pay_agreement is used as is, with no format arguments.
                        String text = activity.getString(R.string.str_pay_agreement);
                        ssb.append(text);
                        // The string must contain 《. With -1 the span start is negative and
                        // setSpan throws.
                        index = text.indexOf("《");

                        // 服务协议
                        span = new ServiceAgreementSpan(activity);
                        // The span always covers six chars. For 《 at index 10 it spans 10 up to
                        // 16, exclusive.
                        ssb.setSpan(span, index, index + 6, 0);
                    } else {
                        // Any other period type, null included, shows 永久. Calling equals on the
                        // literal cannot throw on null.
                        String period = activity.goods.getPeriodType();
                        if ("DAY".equals(period)) {
                            period = "天";
                        } else if ("MONTH".equals(period)) {
                            period = "月";
                        } else if ("YEAR".equals(period)) {
                            period = "年";
                        } else {
                            period = "永久";
                        }
                        // The price goes in through String.valueOf, and the period word goes in as
                        // the second format argument of str_pay_agreement_period.
                        String text = activity.getString(R.string.str_pay_agreement_period, String.valueOf(activity.goods.getPrice()), period);
                        ssb.append(text);

                        // 用户协议
                        int index1 = text.indexOf("《");
                        // The first 《 opens the user agreement and the last opens the privacy
                        // policy. For 《 at 5 and 20, the links span 5 to 11 and 20 to 28. If the
                        // text holds only one 《, both links start there.
                        span = new UserAgreementSpan(activity);
                        ssb.setSpan(span, index1, index1 + 6, 0);

                        // 隐私政策
                        index = text.lastIndexOf("《");
                        span = new PrivacyPolicySpan(activity);
                        // Eight chars here against six above, so the two titles must keep those
                        // lengths in the string.
                        ssb.setSpan(span, index, index + 8, 0);
                    }
                    ((GoodsBinding) activity.binding).agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                    ((GoodsBinding) activity.binding).agreementText.setText(ssb, TextView.BufferType.SPANNABLE);

                    // 设置支付方式
                    List<Integer> paymentChannel = activity.goods.getPaymentChannel();
                    // With both channels, option one is preselected and payType is 1. If neither
                    // channel is listed, visibility, checks and payType keep their previous
                    // values.
                    if (paymentChannel.contains(1) && paymentChannel.contains(2)) {
                        ((GoodsBinding) activity.binding).payOptionOne.setVisibility(View.VISIBLE);
                        ((GoodsBinding) activity.binding).payOptionOne.setChecked(true);
                        // getPaymentChannel must return a non-null list, since contains is called
                        // on it directly.
                        activity.payType = 1;
                        ((GoodsBinding) activity.binding).payOptionTwo.setVisibility(View.VISIBLE);
                    } else if (paymentChannel.contains(1)) {
                        ((GoodsBinding) activity.binding).payOptionOne.setVisibility(View.VISIBLE);
                        ((GoodsBinding) activity.binding).payOptionOne.setChecked(true);
                        activity.payType = 1;
                        ((GoodsBinding) activity.binding).payOptionTwo.setVisibility(View.GONE);
                    } else if (paymentChannel.contains(2)) {
                        ((GoodsBinding) activity.binding).payOptionOne.setVisibility(View.GONE);
                        ((GoodsBinding) activity.binding).payOptionTwo.setVisibility(View.VISIBLE);
                        ((GoodsBinding) activity.binding).payOptionTwo.setChecked(true);
                        // With channel 2 alone, option one is hidden and payType becomes 2; option
                        // one's checked state is not reset here.
                        activity.payType = 2;
                    }

                    // 充值套餐
                    List<GoodsInfoApi.Goods> mData = adapter.getData();
                    // Exactly the rows whose id equals the clicked goods id are checked. The same
                    // list is then handed back to the adapter.
                    for (GoodsInfoApi.Goods goods : mData) {
                        // Every row's getGoodsId must be non-null here, or equals throws a
                        // NullPointerException.
                        goods.setCheck(goods.getGoodsId().equals(activity.goods.getGoodsId()));
                    }
                    activity.goodsAdapter.setList(mData);
                }
                break;
            }
            default: {
                // Requires target to be a VideoListFragment.
                VideoListFragment fragment = (VideoListFragment) target;
                // requireActivity throws if the fragment is detached. The player is started from
                // the activity, so its result goes to the activity's onActivityResult, not the
                // fragment's.
                ComponentActivity activity = fragment.requireActivity();
                VideoBean entity = (VideoBean) adapter.getData().get(position);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                // The player receives the row's VideoBean as the serializable "data" extra.
                bundle.putSerializable("data", entity);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
