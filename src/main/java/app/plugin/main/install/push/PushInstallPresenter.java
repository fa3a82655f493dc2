package app.plugin.main.install.push;

import android.content.Context;

import app.resources.base.install.presenter.InstallPresenter;

import com.bralerix.plugin.view.PushView;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import java.util.List;

/**
 * Install page built from a push message: shows its first item and sends the install click to
 * that item's store page.
 */
public class PushInstallPresenter implements InstallPresenter {
    final Context context;
    private final PushView pushView;
    private final PushMsgContentSmartCrossList content;
    final String source;
    /**
     * The first item's package, set by onCreate.
     */
    String pkgName;

    public PushInstallPresenter(Context context, PushView pushView, PushMsgContentSmartCrossList content, String source) {
        this.context = context;
        this.pushView = pushView;
        this.content = content;
        this.source = source;
    }

    /**
     * A payload without items (MainActivity parses whatever "data" holds) leaves the view empty.
     */
    @Override
    public void onCreate() {
        // A null content is treated like an empty list.
        List<PushMsgContentSmartCrossList.Item> items = content == null ? null : content.getList();
        // On this return, pkgName stays null and no install listener is set on the view.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only the first item is shown; later items are ignored.
        PushMsgContentSmartCrossList.Item item = items.get(0);
        pkgName = item.getPkgName();
        pushView.setImpressionImageUrl(item.getImageUrl());
        pushView.setRoundImageUrl(item.getIconUrl());
        pushView.setInstallDescription(item.getDescription());
        pushView.setOnInstallListener(new PushInstallListener(this));
    }

    @Override
    public void onResume() {
        // The animation is restarted on every resume, because onPause stopped it.
        pushView.restartAnimation();
    }

    @Override
    public void onPause() {
        pushView.stopAnimation();
    }

    @Override
    public void onDestroy() {
        pushView.stopAnimation();
    }
}
