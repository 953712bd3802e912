/*
 * Stacks a placeholder image under a bordered image inside a frame and cross-fades between them.
 * setImage crops the incoming bitmap to the frame's current size, fades the placeholder out over
 * 100 ms and fades the image in over 200 ms. When the fade-out ends, the placeholder is hidden
 * only if the image is still visible. showDefaultImage goes back by stopping the image's animation
 * and hiding it. setImage needs the frame to be laid out first, because the crop uses getWidth and
 * getHeight.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.image.ImageUtils;

public class AlphaImageView extends FrameLayout{
	DefaultImageView defaultImageView = null;
	private BorderImageView borderImageView = null;
	/**
	 * Both animations are single shared instances, reused on every setImage call.
	 */
	private AlphaAnimation fadeInAnimation = new AlphaAnimation(0f,1f);
	private AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f,0f);
	public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public AlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public AlphaImageView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		defaultImageView = new DefaultImageView(context);
		defaultImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		defaultImageView.setAdjustViewBounds(true);
		defaultImageView.enableBorder();
		defaultImageView.setCentered(true);
		defaultImageView.setDefaultImage(R.drawable.def_img_new);
		// Added first so it sits beneath borderImageView.
		addView(defaultImageView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		borderImageView = new BorderImageView(context);
		borderImageView.setAdjustViewBounds(true);
		addView(borderImageView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		// Only the fade-in decelerates; the fade-out keeps the default interpolator.
		DecelerateInterpolator    sDecelerator     = new DecelerateInterpolator();
		fadeInAnimation .setDuration(200);
		fadeInAnimation .setInterpolator(sDecelerator);
		
		fadeOutAnimation.setDuration(100);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {
				// showDefaultImage during the fade-out hid the image, so the placeholder stays.
				if (borderImageView.getVisibility() == View.VISIBLE) {
					defaultImageView.setVisibility(View.GONE);
				}
			}
		});
	}
	
	public void showDefaultImage(){
		borderImageView.clearAnimation();
		borderImageView.setVisibility(View.GONE);
		defaultImageView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Forwards the invalidate to both children as well as the frame.
	 */
	public void invalidate() {
		defaultImageView.invalidate();
		borderImageView.invalidate();
		super.invalidate();
	}
	
	public void setImage(Bitmap srcImg){
		if (srcImg == null) return;
		try{
			// The crop target is the frame's current size. An exception here or in createBitmap is
			// swallowed by the catch below, and since nothing has changed yet the display stays as
			// it was.
			Rect bounds = ImageUtils.getCenterCropRect(srcImg.getWidth(), srcImg.getHeight(), getWidth(), getHeight());
			Bitmap croppedImage = Bitmap.createBitmap(srcImg, bounds.left, bounds.top, bounds.right - bounds.left, bounds.bottom - bounds.top);
			// Clearing any running animation first makes each call restart both fades.
			defaultImageView.clearAnimation();
			defaultImageView.startAnimation(fadeOutAnimation);
			// This visibility must be set before the fade-out ends, because the fade-out listener
			// reads it to decide whether to hide the placeholder.
			borderImageView.setVisibility(View.VISIBLE);
			borderImageView.clearAnimation();
			borderImageView.setImageBitmap(croppedImage);
			borderImageView.startAnimation(fadeInAnimation);
		}catch (Exception e) {}
	}
}
