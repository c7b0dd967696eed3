/*
 * A tap flips the state through setChecked, which reapplies image and tint at once. It then calls
 * onEvent and, only when the view is now checked, starts a 300 ms animation. The animation and
 * onDraw share the burst field: each frame stores the animated fraction, rescales the view and
 * invalidates. onDraw then turns that fraction into the ring's colour, alpha and radius. Only a
 * tap calls onEvent; toggle() plays the burst without it, and setChecked does neither.
 */
package com.dravono.apps.core.ui.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dravono.apps.R;

import spark.SparkButtonListener;

/**
 * A checkable image button (the bookmark toggle). A tap toggles it and tells the listener; turning
 * it on plays a short burst: the image pops back to full size while a ring in the two burst
 * colours spreads out. Checked, the image takes the active tint; unchecked, a grey one.
 */
public class SparkButton extends AppCompatImageView implements Checkable {
  private static final long BURST_MILLIS = 300;

  private boolean checked;
  private int activeImageTint = Color.DKGRAY;
  private int activeImage;
  private int inactiveImage;
  private int primaryColor = Color.DKGRAY;
  private int secondaryColor = Color.LTGRAY;
  /**
   * Progress of the current burst from 0 to 1, written by the animator and read by onDraw; it is 0
   * outside a burst, so no ring is drawn.
   */
  private float burst;
  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  @Nullable
  private SparkButtonListener listener;

  public SparkButton(Context context) {
    this(context, null);
  }

  public SparkButton(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Keeps an image given in XML; only a view without one gets the default spark drawable.
    if (getDrawable() == null) {
      setImageResource(R.drawable.bindings_spark);
    }
    ringPaint.setStyle(Paint.Style.STROKE);
    // A 2 dp stroke in pixels: at density 3 the ring is 6 px wide.
    ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    setClickable(true);
    setOnClickListener(v -> {
      // The state changes first, so the listener and the burst's start and end callbacks all see
      // the new value.
      setChecked(!checked);
      if (listener != null) {
        listener.onEvent(this, checked);
      }
      if (checked) {
        playBurst();
      }
    });
    // Applies the grey unchecked tint before any setter runs.
    refreshTint();
  }

  /** The two colours of the burst ring: the first while it starts, the second while it fades. */
  public void setColors(int primaryColor, int secondaryColor) {
    // Nothing is redrawn here; onDraw reads both colours on every frame, so a change shows on the
    // next burst frame.
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
  }

  /** The image shown while checked. */
  public void setActiveImage(int drawableRes) {
    activeImage = drawableRes;
    refreshTint();
  }

  /** The image shown while unchecked. */
  public void setInactiveImage(int drawableRes) {
    inactiveImage = drawableRes;
    refreshTint();
  }

  public void setActiveImageTint(int color) {
    activeImageTint = color;
    refreshTint();
  }

  public void setEventListener(@Nullable SparkButtonListener listener) {
    this.listener = listener;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    refreshTint();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  /** Flips the checked state; turning it on plays the burst. */
  @Override
  public void toggle() {
    setChecked(!checked);
    if (checked) {
      playBurst();
    }
  }

  private void refreshTint() {
    int image = checked ? activeImage : inactiveImage;
    // A value of 0 means no resource was given for this state, so the current drawable stays, for
    // example the default spark.
    if (image != 0) {
      setImageResource(image);
    }
    // Unchecked always uses plain grey; activeImageTint applies only while checked.
    setImageTintList(ColorStateList.valueOf(checked ? activeImageTint : Color.GRAY));
  }

  private void playBurst() {
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(BURST_MILLIS);
    animator.addUpdateListener(a -> {
      burst = (float) a.getAnimatedValue();
      // The image grows from 80% to full size: burst 0.25 gives scale 0.85, and burst 1 gives 1.
      float scale = 0.8f + 0.2f * burst;
      setScaleX(scale);
      setScaleY(scale);
      invalidate();
    });
    animator.addListener(new android.animation.AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(android.animation.Animator animation) {
        if (listener != null) {
          listener.onEventAnimationStart(SparkButton.this, checked);
        }
      }

      @Override
      public void onAnimationEnd(android.animation.Animator animation) {
        // Back to 0 so no ring lingers after the burst.
        burst = 0f;
        invalidate();
        if (listener != null) {
          listener.onEventAnimationEnd(SparkButton.this, checked);
        }
      }
    });
    animator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Draws only mid-burst. For a 48x48 view at burst 0.25 this gives the primary colour, alpha
    // (int)(255 × 0.75) = 191 and radius 24 × 0.25 = 6.
    if (burst > 0f && burst < 1f) {
      ringPaint.setColor(burst < 0.5f ? primaryColor : secondaryColor);
      ringPaint.setAlpha((int) (255 * (1f - burst)));
      float radius = Math.min(getWidth(), getHeight()) / 2f * burst;
      canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
    // Called after the ring so the image is painted over it.
    super.onDraw(canvas);
  }
}
