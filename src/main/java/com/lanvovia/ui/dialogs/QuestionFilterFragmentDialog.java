/*
 * Builds a filter dialog for a question list, letting the user pick one question state, an
 * optional sort order and any of the challenges they take part in. newInstance packs the question
 * type, current Filter and challenges into the arguments bundle, and onCreateDialog reads them
 * back to choose the layout and build one checkbox per participating challenge. bindData then
 * checks the radio buttons that match the incoming Filter. Done reads the widgets back into a new
 * Filter, and Clear all asks for a reset; both only act when a listener has been set through
 * setOnFilterDialogListener.
 */
package com.lanvovia.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;

import java.util.ArrayList;
import java.util.List;

public class QuestionFilterFragmentDialog extends DialogFragment {

	/**
	 * Clear all only tells the listener to reset and changes no widget in the dialog; with no
	 * listener set, the click does nothing beyond closing the dialog.
	 */
	private DialogInterface.OnClickListener onClearAllClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (getOnFilterDialogListener() != null)
				getOnFilterDialogListener().onResetFilter();
		}
	};

	/**
	 * Builds a new Filter from the widgets as they stand when Done is pressed, not from the
	 * incoming filter; if no state radio button matches a known id, state stays null.
	 */
	private DialogInterface.OnClickListener onDoneClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (getOnFilterDialogListener() != null) {
				int selectedQuestionId = questionStateGroup.getCheckedRadioButtonId();
				Filter.QuestionState state = null;
				switch (selectedQuestionId) {
					case R.id.all_questions:
						state = Filter.QuestionState.ALL;
						break;
					case R.id.awaiting_results:
						state = Filter.QuestionState.AWAITING_RESULTS;
						break;
					case R.id.not_answered:
						state = Filter.QuestionState.NOT_ANSWERED;
						break;
					case R.id.inaccurate:
						state = Filter.QuestionState.INACCURATE;
						break;
					case R.id.only_answered:
						state = Filter.QuestionState.ANSWERED;
						break;
					case R.id.accurate:
						state = Filter.QuestionState.ACCURATE;
						break;
				}
				List<String> challengeIds = new ArrayList<>();
				// Sort stays null when the layout has no sort group or none of its buttons is
				// checked.
				Filter.Sort sort = null;
				if (sortGroup != null) {
					int selectedSort = sortGroup.getCheckedRadioButtonId();
					switch (selectedSort) {
						case R.id.recent_question_first:
							sort = Filter.Sort.CREATED_DATE;
							break;
						case R.id.latest_results_first:
							sort = Filter.Sort.RESULT_DATE;
							break;
					}
				}
				// Finds each checkbox by the same abs(hashCode) id it was given in onCreateDialog;
				// non-participating challenges never got a checkbox, so the lookup returns null
				// and they are skipped.
				for (int i = 0; i < challenges.length; i++) {
					CheckBox chb = challengesGroupLayout.findViewById(Math.abs(challenges[i].getId().hashCode()));
					if (chb != null && chb.isChecked()) {
						challengeIds.add(challenges[i].getId());
					}
				}
				Filter filter = new Filter(state, challengeIds.toArray(new String[challengeIds.size()]), sort);
				getOnFilterDialogListener().onApplyFilter(filter);
			}
		}
	};
	/**
	 * Nullable because only one of the two layouts is expected to contain the sort group; the
	 * binding for it is optional.
	 */
	@Nullable
	@BindView(R.id.sort_group)
	RadioGroup sortGroup;
	@BindView(R.id.questions_group)
	RadioGroup questionStateGroup;
	@BindView(R.id.challenges_group)
	LinearLayout challengesGroupLayout;
	/**
	 * The next three fields are filled from the arguments bundle each time onCreateDialog runs.
	 */
	private QuestionType questionType;
	private Filter filter;
	private Challenge[] challenges;
	/**
	 * Held only in this object, not in the arguments bundle, so it must be set on every instance
	 * that should report results.
	 */
	private OnFilterDialogListener listener;

	/**
	 * Only the question type is checked for null here; filter and challenges go into the bundle as
	 * given and are read back in onCreateDialog.
	 */
	public static QuestionFilterFragmentDialog newInstance(@NonNull QuestionType questionViewType, @NonNull Filter filter, @NonNull Challenge[] challenges) {
		if (questionViewType == null) {
			throw new NullPointerException("QuestionType is null");
		}
		QuestionFilterFragmentDialog questionFilterFragmentDialog = new QuestionFilterFragmentDialog();
		Bundle arguments = new Bundle();
		arguments.putSerializable("QUESTION_VIEW_TYPE", questionViewType);
		arguments.putSerializable("FILTER", filter);
		arguments.putSerializable("CHALLENGES", challenges);
		questionFilterFragmentDialog.setArguments(arguments);
		return questionFilterFragmentDialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		if (getArguments() != null) {
			questionType = (QuestionType) getArguments().getSerializable("QUESTION_VIEW_TYPE");
			filter = (Filter) getArguments().getSerializable("FILTER");
			challenges = (Challenge[]) getArguments().getSerializable("CHALLENGES");
		}
		// The dark dialog style is applied through the builder, so every button and the custom
		// view share it.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogDark);
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Create view for dialog
		@SuppressLint("InflateParams")
		View view = inflater.inflate((questionType == QuestionType.ACTIVE ? R.layout.dialog_active_filter : R.layout.dialog_past_filter), null);

		// Bind ButterKnife to the view
		ButterKnife.bind(this, view);

		// Set view
		builder.setView(view);

		// Without a challenges array no checkboxes are added, and the challenge list stays as the
		// layout defines it.
		if (challenges != null) {
			for (int i = 0; i < challenges.length; i++) {
				// Only challenges the user participates in get a checkbox; the rest can never be
				// selected in the filter.
				if (challenges[i].isParticipating()) {
					@SuppressLint("InflateParams") final CheckBox rdbtn = (CheckBox) inflater.inflate(R.layout.filter_checkbox_btn, null);

					// Pre-checks the box if the challenge id is among the filter's selected ids,
					// stopping at the first match.
					if (filter.getSelectedChallengeIds() != null) {
						for (int j = 0; j < filter.getSelectedChallengeIds().length; j++) {
							if (filter.getSelectedChallengeIds()[j].equals(challenges[i].getId())) {
								rdbtn.setChecked(true);
								break;
							}
						}
					}
					// The view id is derived from the challenge id so the Done handler can find
					// the box again, e.g. a hashCode of -4721 gives view id 4721.
					int id = Math.abs(challenges[i].getId().hashCode());
					rdbtn.setId(id);
					rdbtn.setText(challenges[i].getTitle());
					rdbtn.setTag(challenges[i].getId());
					challengesGroupLayout.addView(rdbtn);
					// Layout params are set after addView, so they replace whatever the parent
					// assigned while adding.
					rdbtn.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));

					// Loads the challenge icon at a 48x48 target size and, once ready, shows it as
					// the checkbox's left drawable.
					Glide.with(getContext())
							.asBitmap()
							.override(48, 48)
							.load(challenges[i].getIcon())
							.fitCenter()
							.into(new CustomTarget<Bitmap>() {
								@Override
								public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
									// Redraws the loaded bitmap onto a fixed 48x48 canvas, centred
									// horizontally and aligned to the top, e.g. a 32-pixel-wide
									// image is drawn at x = (48 - 32) / 2 = 8.
									Bitmap result = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
									final Canvas canvas = new Canvas(result);
									canvas.drawBitmap(resource, (48 - resource.getWidth()) / 2, 0, null);
									BitmapDrawable bmd = new BitmapDrawable(getContext().getResources(), result);
									rdbtn.setCompoundDrawablesWithIntrinsicBounds(bmd, null, null, null);
									rdbtn.invalidate();
								}

								@Override
								public void onLoadCleared(@Nullable Drawable placeholder) {
								}
							});
				}
			}
		}

		// Runs after ButterKnife binding, because bindData checks buttons in the bound radio
		// groups.
		bindData(filter);

		// Add action buttons
		builder.setNeutralButton(getString(R.string.Feedclear_all), onClearAllClickListener);
		builder.setPositiveButton(getResources().getString(R.string.Navigationdone), onDoneClickListener);
		// A null listener on Cancel just closes the dialog without calling the filter listener.
		builder.setNegativeButton(getResources().getString(R.string.Generalcancel), null);

		return builder.create();
	}

	/**
	 * Checks the radio buttons that match the given filter; a null filter leaves the layout's
	 * default checks, and a state with no case falls back to all questions.
	 */
	private void bindData(Filter filter) {
		if (filter == null) {
			return;
		}
		switch (filter.getState()) {
			case ALL:
				questionStateGroup.check(R.id.all_questions);
				break;
			case AWAITING_RESULTS:
				questionStateGroup.check(R.id.awaiting_results);
				break;
			case NOT_ANSWERED:
				questionStateGroup.check(R.id.not_answered);
				break;
			case INACCURATE:
				questionStateGroup.check(R.id.inaccurate);
				break;
			case ANSWERED:
				questionStateGroup.check(R.id.only_answered);
				break;
			case ACCURATE:
				questionStateGroup.check(R.id.accurate);
				break;
			default:
				questionStateGroup.check(R.id.all_questions);
		}
		// The sort selection is restored only when the layout has a sort group and the filter
		// carries a sort.
		if (sortGroup != null && filter.getSort() != null) {
			switch (filter.getSort()) {
				case CREATED_DATE:
					sortGroup.check(R.id.recent_question_first);
					break;
				case RESULT_DATE:
					sortGroup.check(R.id.latest_results_first);
					break;
			}
		}
	}

	public OnFilterDialogListener getOnFilterDialogListener() {
		return listener;
	}

	public void setOnFilterDialogListener(OnFilterDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * onApplyFilter receives the Filter built on Done; onResetFilter is called from Clear all.
	 */
	public interface OnFilterDialogListener {
		void onApplyFilter(Filter filter);

		void onResetFilter();
	}
}
