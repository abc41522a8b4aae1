/*
 * Shows one challenge passed in the launching Intent's extras under "challenge": its logo, its
 * Markdown description rendered with Markwon, and join or referral controls chosen from the
 * challenge state. Clicks go to the presenter, which calls back through the view methods to open
 * the referral code dialog, the share sheet or a state message. Participation results arrive
 * through the presenter's participation LiveData, observed in initPresenter. Success shows a
 * message with the result data; failure re-enables the join button and shows the error.
 */
package com.lanvovia.ui.challenge;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvovia.R;
import com.lanvovia.data.ProcessState;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.base.BaseActivity;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

public class ChallengeActivity
        extends BaseActivity<ChallengeContract.View, ChallengeContract.Presenter>
        implements ChallengeContract.View, View.OnClickListener
{
    @BindView(R.id.markdown)
    TextView markdownView;

    @BindView(R.id.image_header)
    ImageView imageHeader;

    @BindView(R.id.take_part_btn)
    Button takePartButton;

    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.challenge_terms)
    TextView termsTextView;

    /*
    Referral code
     */
    @BindView(R.id.reff_code_btn)
    TextView refferalCodeBtn;

    @BindView(R.id.share_btn)
    ImageButton shareBtn;

    @BindView( R.id.refferal_code_layout)
    LinearLayout referralCodeLayout;

    @BindView( R.id.ref_code_text)
    TextView refCodeText;

    @BindView( R.id.referrer_description)
    TextView referrerDescription;

    /**
     * Rebuilt on every call to openInputReferralCodeDialog.
     */
    private AlertDialog.Builder dialogToInputRefCodeBuilder;

    /**
     * Attached to the referral code button when the user can still join.
     */
    private View.OnClickListener iHaveRefferalCodeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getPresenter().onIHaveReferralCodeClick();
        }
    };

    /**
     * Called from BaseActivity.onCreate before setContentView and view binding, and only when no
     * presenter is retained. LiveData delivers changes only once the activity is started, by which
     * time the views are bound.
     */
    @Override
    protected ChallengeContract.Presenter initPresenter(){
        Challenge challenge = (Challenge) getIntent().getExtras().get( "challenge" );
        ChallengeContract.Presenter presenter = new ChallengePresenter( challenge );
        presenter.getParticipateChallengeState().observe(this, new Observer<ProcessState>() {
            @Override
            public void onChanged(@Nullable ProcessState processState) {
                // Statuses other than the two finished ones are ignored.
                switch( processState.getStatus() ){
                    case FINISHED_SUCCESS:
                        showMessage(
                                getString( R.string.Challengesaccept_title ),
                                processState.getData().toString()
                        );
                        break;
                    case FINISHED_FAILED:
                        // Undoes the disabling done in takeChallenge so the user can retry.
                        takePartButton.setEnabled( true );
                        showMessageDialog( processState.getError() );
                        break;
                }
            }
        });

        return presenter;
    }

    @Override
    public void openInputReferralCodeDialog( String challengeTitle ){
        dialogToInputRefCodeBuilder = new AlertDialog.Builder( this, R.style.AlertDialogDark );
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate( R.layout.dialog_referal_code, null);

        // Read inside the OK listener; the trimmed text becomes the referral code passed to the
        // presenter.
        AppCompatEditText textinput = (AppCompatEditText) dialogView.findViewById( R.id.ref_code );
        dialogToInputRefCodeBuilder.setMessage( challengeTitle );
        dialogToInputRefCodeBuilder.setPositiveButton( R.string.Challengestake_part, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                getPresenter().takeChallenge( textinput.getText().toString().trim() );
                dialog.dismiss();
            }
        });
        dialogToInputRefCodeBuilder.setNegativeButton( R.string.Generalcancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Cancelling, such as with Back, only dismisses; no code is sent.
        dialogToInputRefCodeBuilder.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        } );
        dialogToInputRefCodeBuilder.setView(dialogView);
        dialogToInputRefCodeBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_challenge );

        ButterKnife.bind( this );
        // Read again from the extras rather than from the presenter, so the screen shows the
        // challenge the activity was started with.
        Challenge challenge = (Challenge) getIntent().getExtras().get( "challenge" );

        Glide.with( this )
                .load( challenge.getLogo() )
                .into(imageHeader);

        // Heading break height and color of zero suppress the line under headings; soft breaks
        // below become new lines.
        final SpannableTheme theme = SpannableTheme.builderWithDefaults( this )
                .headingBreakHeight( 0 )
                .headingBreakColor( 0 )
                .codeMultilineMargin( 50 )
                .build();

        final SpannableConfiguration configuration = SpannableConfiguration.builder( this )
                .theme( theme )
                .softBreakAddsNewLine( true )
                .build();

        Markwon.setMarkdown( markdownView, configuration, challenge.getDescription() );

        toolbar.setTitle( R.string.Challengesdescription_title );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setDisplayShowHomeEnabled( true );

        // Visibility is set here from the launch-time challenge. This method is also part of the
        // view contract, so it can be called again with newer data.
        setupReferralCodeLayout(challenge);

        // Tapping the referral block, visible only for participants with a code, asks the
        // presenter to share it.
        referralCodeLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onShareReferralCodeClick();
            }
        });
    }

    @Override
    public void openShareReferralCodeDialog( String challengeTitle, String referralCode ){
        // Replaces the two placeholders in the localized template, for example %challenge_title%
        // with "City Run" and %code% with "AB12".
        String shareText = getString( R.string.Challengesreferral_title )
                .replace( "%challenge_title%", challengeTitle)
                .replace( "%code%", referralCode );
        Intent sendIntent = new Intent();
        sendIntent.setAction( Intent.ACTION_SEND );
        sendIntent.setType( "text/plain" );
        sendIntent.putExtra( Intent.EXTRA_TEXT, shareText );
        // The chooser lets the user pick any app that accepts plain text.
        startActivity( Intent.createChooser( sendIntent, "Share referral code" ) );
    }

    @Override
    public void setupReferralCodeLayout( Challenge challenge ){
        // Three outcomes: finished or base challenges hide all join and referral controls;
        // participants see their code and description; others see the join button and the referral
        // code button.
        if( challenge.isOver() || challenge.isBase() ){
            takePartButton.setVisibility( View.GONE );
            linearLayout3.setVisibility( View.GONE );
            refferalCodeBtn.setVisibility( View.GONE );
            referralCodeLayout.setVisibility( View.GONE );
        }else {
            if( challenge.isParticipating() ){
                refCodeText.setText( challenge.getReferrerCode() );
                referrerDescription.setText( challenge.getReferrerDescription() );
                referralCodeLayout.setVisibility(View.VISIBLE);
                refferalCodeBtn.setVisibility( View.GONE );
                takePartButton.setVisibility( View.GONE );
                linearLayout3.setVisibility( View.GONE );
            }else{
                referralCodeLayout.setVisibility(View.GONE);
                refferalCodeBtn.setVisibility( View.VISIBLE );
                takePartButton.setVisibility( View.VISIBLE );
                takePartButton.setOnClickListener( this );
                linearLayout3.setVisibility( View.VISIBLE );
                refferalCodeBtn.setOnClickListener( iHaveRefferalCodeOnClickListener );
            }
        }

        // Applies after every branch, so a participant whose referral code is null or empty still
        // sees no referral block.
        if( challenge.getReferrerCode() == null || challenge.getReferrerCode().isEmpty() )
            referralCodeLayout.setVisibility( View.GONE );
    }

    @Override
    public void showChangedChallengeStateMessage( String message, boolean goToChallengesList ){
        // Close only dismisses; cancelling the dialog, such as with Back, also finishes the
        // activity.
        new AlertDialog.Builder(this, R.style.AlertDialogDark)
                .setMessage( message )
                .setTitle(R.string.Challengesaccept_title)
                .setPositiveButton( R.string.Generalclose, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //simple close dialog
                    }
                })
                .setOnCancelListener( new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                } )
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen; the super call's result is returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Only the join button registers this activity as its click listener, so every click here is a
     * join request.
     */
    @Override
    public void onClick(View view) {
        takeChallenge();
    }

    /**
     * Disables the join button to block repeat taps until a failure re-enables it.
     */
    private void takeChallenge(){
        takePartButton.setEnabled( false );
        getPresenter().takeChallenge();
    }
}
