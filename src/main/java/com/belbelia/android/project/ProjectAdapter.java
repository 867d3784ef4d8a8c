/*
 * Feeds a RecyclerView timeline for one project: position 0 is a header with a progress loader and
 * countdown, position 1 is a gallery row, and each later position shows the publication at that
 * position minus two. Publications with media use the image row and the others use the standard
 * row. The header holder is kept in viewHolder when bound, and the public header methods act on it
 * only after that. showContent starts the loader and marks an animation as pending, and
 * updateCounter then either sets progress and countdown at once or fades the header out, waits out
 * animationDelay and redraws it.
 */
package com.belbelia.android.project;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.a.a_2;
import android.support.design.j;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belbelia.android.fragment.ProjectFragment;
import com.belbelia.android.model.realm.v2.Project;
import com.belbelia.android.model.realm.v2.Promoter;
import com.belbelia.android.model.realm.v2.Publication;
import com.belbelia.android.model.realm.v2.User;
import com.belbelia.android.ui.BaseActivity;
import com.belbelia.android.ui.ThemeColors;
import com.belbelia.android.util.ImageUtils;
import com.belbelia.android.util.ViewEffects;

import fr.verrecchia.belbelia.android.R;

import io.realm.Realm;
import io.realm.OrderedRealmCollection;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProjectAdapter extends RecyclerView.Adapter {
	/**
	 * Holder of the header row, set in onBindViewHolder for position 0. It is null until then, so
	 * every header method checks it first.
	 */
	ProjectViewHolder viewHolder;
	BaseActivity activity;
	Project project;

	/**
	 * Countdown unit. Only "DAYS" and "TRIMESTERS" produce countdown text, and updateCounter
	 * replaces this value with the promoter's setting whenever a Promoter is stored.
	 */
	String timerType = "DAYS";
	boolean displayDeliveryTimer = false;
	/**
	 * Set by showContent and cleared by updateCounter once it starts the delayed fade. While it is
	 * false and the timer is shown, updateCounter writes the header directly without animating.
	 */
	private boolean animationPending = false;

	private ItemClickListener positionListener;
	private User user;
	/**
	 * Realm list backing the publication rows; its size and order define positions 2 onward.
	 */
	private OrderedRealmCollection<Publication> publications;
	/**
	 * True from the moment updateCounter starts the fade-out until the listener's start or cancel
	 * callback runs. A call to updateCounter during that window only resumes the loader.
	 */
	boolean counterAnimating = false;
	/**
	 * Minimum time in milliseconds the loader runs before the header is redrawn. ProjectViewHolder
	 * raises it to the loader GIF's duration when that is longer, and because the field is static
	 * the change applies to every adapter.
	 */
	static int animationDelay = 2500;
	/**
	 * Time at which showContent restarted the loader. It is reset to 0 when the redraw ends, so
	 * later delays come out as zero until showContent runs again.
	 */
	long startTime = 0;

	public ProjectAdapter (BaseActivity activity, User user, Project project, OrderedRealmCollection<Publication> publications, ItemClickListener clickListener) {
		this.activity = activity;
		this.user = user;
		this.project = project;
		this.publications = publications;
		this.positionListener = clickListener;
	}

	/**
	 * Marks an animation as pending so the next updateCounter takes the delayed path. If the
	 * header is bound, it also restarts the loader timing, shows the GIF or else the plain logo,
	 * and fades the header in.
	 */
	public final void showContent () {
		animationPending = true;

		if (viewHolder != null) {
			// Start of the wait that updateCounter measures its delay from.
			startTime = System.currentTimeMillis();
			viewHolder.headerLoader.resetTiming();

			if (viewHolder.loaderGif != null) {
				viewHolder.headerGif.setImageDrawable(viewHolder.loaderGif);
				viewHolder.loaderGif.start();

			} else {
				viewHolder.headerLogo.setVisibility(View.VISIBLE);
			}
			ViewEffects.fadeAlpha(viewHolder.headerLayout, 0, 1, 300, 0);
		}
	}

	public final void setDaysLeftAlpha (float alpha) {
		if (viewHolder != null)
			viewHolder.daysLeft.setAlpha(alpha);
	}

	/**
	 * Sets only the top padding from the argument; left, right and bottom are taken from
	 * headerLayout and applied to headerContainer.
	 */
	public final void setTopPadding (int padding) {
		if (viewHolder != null) {
			viewHolder.headerContainer.setPadding(viewHolder.headerLayout.getPaddingLeft(), padding,
					viewHolder.headerLayout.getPaddingRight(), viewHolder.headerLayout.getPaddingBottom());
		}
	}

	/**
	 * Redraws the header's progress circle and countdown from the project dates and the stored
	 * promoter settings, either immediately or after the loader has run for animationDelay.
	 */
	public final void updateCounter () {
		if (viewHolder != null) {
			// resume the running counter animation
			if (counterAnimating) {
				viewHolder.headerLoader.resumeAnimation();
				return;
			}

			// prepare data
			double percent;
			double duration;
			double elapsed;

			// Progress is 0 before the first date, 1 after the last date, and 1 when either date
			// is missing. Between the two dates it is the elapsed share of the span, e.g. 3 of 10
			// days gone gives 0.3.
			if (project.getFirstDate() == null || project.getLastDate() == null)
				percent = 1;

			else if (new Date().getTime() < project.getFirstDate().getTime())
				percent = 0;

			else if (new Date().getTime() > project.getLastDate().getTime())
				percent = 1;

			else {
				elapsed = new Date().getTime() - project.getFirstDate().getTime();
				duration = project.getLastDate().getTime() - project.getFirstDate().getTime();
				percent = elapsed / duration;
			}

			// Scaled to the loader's 0 to 100 range, so 0.3 becomes 30.
			final float progress = (float) (percent * 100);

			// The timer is shown unless a string resource named ProjectVCDisplayCounter exists and
			// equals "false". An identifier of 0 means the resource is absent, so the timer stays
			// on.
			int identifierDisplayDeliveryTimer = activity.getResources().getIdentifier("ProjectVCDisplayCounter", "string", activity.getPackageName());
			displayDeliveryTimer = identifierDisplayDeliveryTimer == 0 || !activity.getString(identifierDisplayDeliveryTimer).equals("false");
			// The first stored Promoter, if there is one, overrides both the resource flag and
			// timerType and supplies the logo URL. With no promoter the URL stays empty.
			final Realm realm = Realm.getDefaultInstance();
			final Promoter promoter = realm.where(Promoter.class).findFirst();
			final String logoUrl = promoter != null ? ImageUtils.buildImageUrl(2, promoter.getLogo().getFileWebPath(), false) : "";
			if (promoter != null) {
				displayDeliveryTimer = promoter.getHomePage().isDisplayDeliveryTimer();
				timerType = promoter.getHomePage().getDeliveryTimerType();
				viewHolder.headerLogo.setImageDrawable(null);
				// The old drawable is cleared first so a previous logo does not show while Glide
				// loads the new one.
				Glide.with(activity).load(logoUrl).into(viewHolder.headerLogo);
			}
			// logoUrl and progress are computed before this close and are the values the fade
			// listener captures.
			realm.close();

			String formattedProgressEta = "";
			// With the timer hidden, the logo replaces the countdown right away and execution
			// always continues to the animated redraw.
			if (!displayDeliveryTimer) {
				viewHolder.headerLogo.setVisibility(View.VISIBLE);
				viewHolder.daysLeft.setVisibility(View.GONE);
			} else {
				// update before animation
				if (!animationPending) {
					// With no pending animation, the countdown text and progress are applied
					// directly and the header fades in without any delay. Timer types other than
					// the two known ones leave the text unchanged.
					if (timerType.equals ("DAYS")) {
						int eta = a_2.b(project.getLastDate());
						formattedProgressEta = activity.getString(R.string.projectvc_progress_eta) + eta;
						this.viewHolder.daysLeft.setText(formattedProgressEta);
					} else if (timerType.equals ("TRIMESTERS")) {
						formattedProgressEta = a_2.c(project.getLastDate());
						this.viewHolder.daysLeft.setText(formattedProgressEta);
					}

					this.viewHolder.headerLoader.setProgress(progress);
					ViewEffects.fadeAlpha(this.viewHolder.headerLayout, 0, 1, 300, 0);

					return;
				}
			}
			// Cleared here so a later call that finds no new showContent takes the direct path.
			animationPending = false;

			// Waits out what remains of animationDelay since showContent. With the default 2500 ms
			// and 900 ms already elapsed, the fade starts after 1600 ms; once 2500 ms or more have
			// passed, it starts at once.
			int delay = (System.currentTimeMillis() - startTime < animationDelay) ?
				(int) (animationDelay - (System.currentTimeMillis() - startTime)) : 0;
			// Runs the final redraw when the header has finished fading out.
			Animator.AnimatorListener listenerGif = new Animator.AnimatorListener() {
				@Override
				public void onAnimationCancel(Animator animation) {
					counterAnimating = false;
				}
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				@Override
				public void onAnimationStart(Animator animation) {
					counterAnimating = false;
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					// Clearing startTime makes later delays zero until showContent sets it again.
					startTime = 0;

					// The Realm-backed project may have been deleted or its Realm closed during
					// the wait, in which case nothing is redrawn.
					if (!project.isValid())
						return;

					String formattedProgressEta = "";
					// Without a last date the countdown text stays empty.
					if (project.getLastDate() != null) {
						// compute ETA with delivery type : 'DAYS' or 'TRIMESTERS'
						if (timerType.equals("DAYS")) {
							int eta = a_2.b(project.getLastDate());
							formattedProgressEta = activity.getString(R.string.projectvc_progress_eta) + eta;
						} else if (timerType.equals ("TRIMESTERS")) {
							formattedProgressEta = a_2.c(project.getLastDate());
						}
					}

					// Applies the progress computed before the wait; it is not recomputed when the
					// fade ends.
					viewHolder.headerLoader.setProgress(progress);
					if (viewHolder.loaderGif != null)
						viewHolder.loaderGif.stop();
					// Clears the GIF view. For a hidden timer with no logo URL, the GIF is put
					// back below on a fixed frame.
					viewHolder.headerGif.setImageDrawable(null);
					if (!displayDeliveryTimer) {
						viewHolder.headerLogo.setVisibility(View.VISIBLE);
						viewHolder.daysLeft.setVisibility(View.GONE);

						if (logoUrl.length() > 0) {
							// Glide.with rejects a destroyed activity, so the redraw stops here in
							// that case.
							if (activity.isActivityDestroyed())
								return;

							Glide.with(activity).load(logoUrl).into(viewHolder.headerLogo);
						} else if (viewHolder.loaderGif != null) {
							viewHolder.headerGif.setImageDrawable(viewHolder.loaderGif);

							// For this one package name the GIF rests on frame 125 and any
							// exception is ignored. Every other package seeks to the GIF's frame
							// count instead.
							if (activity.getPackageName().equals("com.example.partnerapp.android"))
								try {
									viewHolder.loaderGif.seekToFrame(125);
								} catch (Exception e) {
									e.getMessage();
								}
							else
								viewHolder.loaderGif.seekToFrame(viewHolder.loaderGif.getNumberOfFrames());
						} else if (viewHolder.loaderImageResId != 0)
							viewHolder.headerLogo.setImageResource(viewHolder.loaderImageResId);

					} else {
						// With the timer shown, the countdown replaces the logo.
						viewHolder.headerLogo.setVisibility(View.GONE);
						viewHolder.daysLeft.setText(formattedProgressEta);
						viewHolder.daysLeft.setVisibility(View.VISIBLE);
					}

					// Fades the redrawn header back in.
					ViewEffects.fadeAlpha(viewHolder.headerLayout, 0, 1, 200, 0);
				}
			};

			// animate fading
			counterAnimating = true;
			// The flag is set before starting the fade, so an updateCounter call during the wait
			// only resumes the loader. The fade-out starts after the computed delay.
			ViewEffects.animateAlpha(viewHolder.headerLayout, 1, 0, 200, delay, listenerGif);
		}
	}

	/**
	 * Fades daysLeft from the given alpha up to 1, with a duration that scales with the remaining
	 * distance. Starting at 0.4 takes (1 - 0.4) * 300 = 180 ms, and starting at 1 takes 0 ms.
	 */
	public final void fadeInDaysLeft (float opacityInverted) {
		if (viewHolder != null) {
			ViewEffects.fadeAlpha(this.viewHolder.daysLeft, opacityInverted, 1, (int)((1 - opacityInverted) * 300), 0);
		}
	}

	public final void animateHeaderHeight (int top) {
		if (viewHolder != null)
			ViewEffects.animatePaddingTop(viewHolder.headerContainer, top, 0, top, 0);
	}

	/**
	 * Linear search that returns the adapter position of the publication with this id, or -1 when
	 * it is absent. The position is the list index plus 2 for the header and gallery rows, so
	 * index 3 gives position 5.
	 */
	public final int indexOfPublication (int id) {
		int count = 0;
		while (count < publications.size()) {
			if (publications.get(count).getId() == id)
				return count + 2;
			count++;
		}
		return -1;
	}

	/**
	 * Fades the header out, then resets the loader timing, the countdown text and alpha, and the
	 * GIF. It then sends the UPDATE_PROJECT broadcast.
	 */
	public final void fadeOutHeader () {
		if (viewHolder != null) {
			ViewEffects.animateAlpha(viewHolder.headerLayout, 1, 0, 300, 0, new Animator.AnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					viewHolder.headerLoader.resetTiming();
					viewHolder.daysLeft.setText("");
					viewHolder.daysLeft.setAlpha(1);
					if (viewHolder.loaderGif != null)
						viewHolder.loaderGif.reset();
					activity.sendBroadcast(new Intent("com.belbelia.android.UPDATE_PROJECT"));
				}
				@Override
				public void onAnimationStart(Animator animation) {}
				@Override
				public void onAnimationCancel(Animator animation) {}
				@Override
				public void onAnimationRepeat(Animator animation) {}
			});
		}
	}

	@Override
	public final int getItemCount() {
		// The header and gallery rows are always present, so an empty list still yields 2 items.
		return publications.size() + 2;
	}

	@Override
	public final int getItemViewType (int position) {
		// Type 0 is the header, 1 the gallery, 2 a publication with at least one media and 3 one
		// without. These values select the layouts in onCreateViewHolder and the view lookups in
		// ProjectViewHolder.
		if (position == 0)
			return 0;
		else if (position == 1)
			return 1;
		else if (publications.get(position - 2).getMedias().size() > 0)
			return 2;
		else
			return 3;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView;

		switch (viewType) {
			case 0:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_header, parent, false);
				break;
			case 1:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_gallery, parent, false);
				break;
			case 2:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_row_image, parent, false);
				break;
			default:
				itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_project_row, parent, false);
				break;
		}

		// Every layout has a bottom line whose background must be a GradientDrawable for this
		// cast; it takes the theme accent color.
		GradientDrawable bottomLine = (GradientDrawable) itemView.findViewById(R.id.project_bottom_line).
				getBackground();
		bottomLine.setColor(ThemeColors.colorAccent);

		// Only the non-header layouts contain the top line and circle, so the header type skips
		// these lookups.
		if (viewType == 1 || viewType == 2 || viewType == 3) {
			GradientDrawable topLine = (GradientDrawable) itemView.findViewById(R.id.project_top_line).
					getBackground();
			GradientDrawable topCircle = (GradientDrawable) ((ImageView) itemView.findViewById(R.id.project_top_circle)).
					getDrawable();
			topLine.setColor(ThemeColors.colorAccent);
			topCircle.setColor(ThemeColors.colorAccent);
		}

		// The view type is passed on so the holder looks up only the views its layout contains.
		return new ProjectViewHolder(activity, itemView, viewType);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProjectViewHolder genericHolder = (ProjectViewHolder) holder;
		// Every holder is given the listener, but the header holder never registers for clicks, so
		// on the header it goes unused.
		genericHolder.setListener(this.positionListener);

		if (position == 0) {
			// Remembers the header holder for the public header methods.
			viewHolder = genericHolder;

			// Both Realm objects must still be valid before they are read; otherwise the header
			// keeps whatever it showed before.
			if (user.isValid() && project.isValid()) {
				// The header text is the project name, with the user's first and last names on a
				// second line when both exist.
				String userName = project.getName();

				if (user != null && user.getFirstname() != null && user.getLastname() != null)
					userName += "\n" + user.getFirstname() + " " + user.getLastname();

				viewHolder.headerName.setText(userName);

				// load image
				if (project.getImagery() != null) {
					String url = ImageUtils.buildImageUrl(5, project.getImagery().getFileWebPath(), false);

					Glide.with(activity).load(url).centerCrop().crossFade().into(genericHolder.headerImage);
				}

				// While ProjectFragment.timelineLoading is set, showContent starts the loader and
				// leaves the counter for later. Otherwise updateCounter applies the dates now,
				// animated or not depending on animationPending.
				if (ProjectFragment.timelineLoading) {
					// update immediately ...
					showContent();
				} else {
					// ... or after animator update,
					updateCounter();
				}
			}
		}

		else if (position == 1)
			genericHolder.topIcon.setText(activity.getString(R.string.font_photo));

		else {
			// Publication rows are offset by the header and gallery rows, so position 2 shows
			// index 0.
			Publication pub = publications.get(position - 2);

			// The category selects the icon glyph: categories 1 to 5 have their own, and any other
			// value gets font_satisfaction.
			switch (pub.getPublicationCategory()) {
				case 1:
					genericHolder.topIcon.setText(activity.getString(R.string.font_chantier));
					break;

				case 2:
					genericHolder.topIcon.setText(activity.getString(R.string.font_alert));
					break;

				case 3:
					genericHolder.topIcon.setText(activity.getString(R.string.font_quartier));
					break;

				case 4:
					genericHolder.topIcon.setText(activity.getString(R.string.font_pratique));
					break;

				case 5:
					genericHolder.topIcon.setText(activity.getString(R.string.font_save));
					break;

				default:
					genericHolder.topIcon.setText(activity.getString(R.string.font_satisfaction));
					break;
			}

			// row type image
			if (pub.getMedias() != null && pub.getMedias().size() > 0) {
				// Only the first media is shown as the row image.
				String url = ImageUtils.buildImageUrl(5, pub.getMedias().first().getFileWebPath(), false);

				Glide.with(activity).load(url).centerCrop().crossFade().into(genericHolder.rowImage);

				// Each text view is hidden when its value is missing, so a recycled holder never
				// keeps a previous row's text visible.
				if (pub.getNewsDate() != null) {
					genericHolder.rowDate.setVisibility(View.VISIBLE);
					genericHolder.rowDate.setText(a_2.a(pub.getNewsDate()));
				} else
					genericHolder.rowDate.setVisibility(View.GONE);

				if (pub.getTitle() != null && pub.getTitle().length() > 0) {
					genericHolder.rowTitle.setVisibility(View.VISIBLE);
					j title = new j();
					title.a(pub.getTitle());
					genericHolder.rowTitle.setText(title.a());
				} else
					genericHolder.rowTitle.setVisibility(View.GONE);

				// Plain text takes precedence over the description, and the separator shows only
				// when one of them is non-empty.
				if (pub.getPlainText() != null && pub.getPlainText().length() > 0) {
					genericHolder.rowSeparator.setVisibility(View.VISIBLE);
					genericHolder.rowDescription.setVisibility(View.VISIBLE);
					j description = new j();
					description.a(pub.getPlainText());
					genericHolder.rowDescription.setText(description.a());
				}

				else if (pub.getDescription() != null && pub.getDescription().length() > 0) {
					genericHolder.rowSeparator.setVisibility(View.VISIBLE);
					genericHolder.rowDescription.setVisibility(View.VISIBLE);
					j description = new j();
					description.a(pub.getDescription());
					genericHolder.rowDescription.setText(description.a());
				} else {
					genericHolder.rowSeparator.setVisibility(View.GONE);
					genericHolder.rowDescription.setVisibility(View.GONE);
				}
			}

			// row type standard
			else {
				if (pub.getNewsDate() != null) {
					genericHolder.rowDate.setVisibility(View.VISIBLE);
					genericHolder.rowDate.setText(a_2.a(pub.getNewsDate()));
				} else
					genericHolder.rowDate.setVisibility(View.GONE);

				if (pub.getTitle() != null && pub.getTitle().length() > 0) {
					genericHolder.rowTitle.setVisibility(View.VISIBLE);
					j title = new j();
					title.a(pub.getTitle());
					genericHolder.rowTitle.setText(title.a());
				} else
					genericHolder.rowTitle.setVisibility(View.GONE);

				// In the standard row, non-null plain text wins even when empty and hides the
				// WebView.
				if (pub.getPlainText() != null) {
					genericHolder.rowWebView.setVisibility(View.GONE);
					genericHolder.rowDescription.setVisibility(View.VISIBLE);
					j description = new j();
					description.a(pub.getPlainText());
					genericHolder.rowDescription.setText(description.a());
				}

				else if (pub.getDescription() != null) {
					genericHolder.rowDescription.setVisibility(View.VISIBLE);

					j description = new j();
					description.a(pub.getDescription());
					genericHolder.rowDescription.setText(description.a());

					// display embedded content in WebView
					if (pub.getDescription().contains("youtube.com") || pub.getDescription().contains("vimeo.com")) {
						genericHolder.rowWebView.setVisibility(View.VISIBLE);
						genericHolder.rowDescription.setVisibility(View.GONE);

						genericHolder.rowWebView.getSettings().setJavaScriptEnabled(true);
						genericHolder.rowWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
						genericHolder.rowWebView.setWebChromeClient(new WebChromeClient());

						String description2 = pub.getDescription();

						// When a src attribute is found, the description is replaced by a
						// full-size iframe on the captured source. Otherwise the raw description
						// is loaded as HTML.
						final Pattern pattern = Pattern.compile("src=\"(.*)\"");
						final Matcher matcher = pattern.matcher(description2);

						// wrap the embedded source in a full-size iframe
						if (matcher.find())
							description2 = "<p><iframe width=\"100%\" height=\"100%\" src=\"" + matcher.group(1) + "\" frameborder=\"0\" allowfullscreen=\"\"></iframe></p>";

						genericHolder.rowWebView.loadData(description2, "text/html; charset=utf-8", null);

					} else {
						genericHolder.rowWebView.setVisibility(View.GONE);
						genericHolder.rowDescription.setVisibility(View.VISIBLE);
					}

				} else {
					// With neither plain text nor a description, both views are hidden.
					genericHolder.rowWebView.setVisibility(View.GONE);
					genericHolder.rowDescription.setVisibility(View.GONE);
				}
			}
		}
	}
}
