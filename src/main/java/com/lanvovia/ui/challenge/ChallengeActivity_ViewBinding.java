/*
 * Binds ChallengeActivity's annotated view fields by looking each id up in a view tree, and clears
 * them again on unbind. The constructor must run after the activity's content view is set, since
 * every lookup is required. unbind may run once; a second call throws.
 */
package com.lanvovia.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class ChallengeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private ChallengeActivity target;

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target) {
        // Without an explicit root, binds against the window's decor view, which holds the whole
        // content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, with the
        // quoted field description in the message.
        target.markdownView = Utils.findRequiredViewAsType(source, R.id.markdown, "field 'markdownView'", TextView.class);
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
        target.takePartButton = Utils.findRequiredViewAsType(source, R.id.take_part_btn, "field 'takePartButton'", Button.class);
        target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.termsTextView = Utils.findRequiredViewAsType(source, R.id.challenge_terms, "field 'termsTextView'", TextView.class);
        target.refferalCodeBtn = Utils.findRequiredViewAsType(source, R.id.reff_code_btn, "field 'refferalCodeBtn'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageButton.class);
        target.referralCodeLayout = Utils.findRequiredViewAsType(source, R.id.refferal_code_layout, "field 'referralCodeLayout'", LinearLayout.class);
        target.refCodeText = Utils.findRequiredViewAsType(source, R.id.ref_code_text, "field 'refCodeText'", TextView.class);
        target.referrerDescription = Utils.findRequiredViewAsType(source, R.id.referrer_description, "field 'referrerDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeActivity target = this.target;
        // Clearing target first makes any later unbind fail fast instead of touching a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.markdownView = null;
        target.imageHeader = null;
        target.takePartButton = null;
        target.linearLayout3 = null;
        target.toolbar = null;
        target.termsTextView = null;
        target.refferalCodeBtn = null;
        target.shareBtn = null;
        target.referralCodeLayout = null;
        target.refCodeText = null;
        target.referrerDescription = null;
    }
}
