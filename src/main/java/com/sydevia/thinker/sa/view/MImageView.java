/*
 * Forwards horizontal drags on an image to a ScrollPageView and turns short taps into clicks. It
 * intercepts on ACTION_DOWN, so every later touch comes to onTouchEvent. Moves scroll the pager by
 * the change in raw x since the last event. A release either calls the click listener or snaps the
 * pager by fling velocity. Raw screen coordinates are used throughout, so the view's own movement
 * does not skew distances or velocity.
 */
package com.sydevia.thinker.sa.view;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MImageView extends LinearLayout {

	protected MImageView() {
		super(null);
	}

	private String tag;
	private ScrollPageView pager;
	
	private long downTime;
	private float downRawX, downRawY;
	private int lastRawX;

	private ImageClickListener clickListener;
	private VelocityTracker velocityTracker;
	
	private ImageView imageView;
	private ImageView zoomImageView;
	private LinearLayout zoomContainer;
	private Animation animation;

	/**
	 * Moves the event into screen coordinates for the tracker, then shifts it back so later code
	 * sees the original local coordinates.
	 */
	private void addVelocityMovement(MotionEvent event) {
		float offsetX = event.getRawX() - event.getX();
		float offsetY = event.getRawY() - event.getY();
		event.offsetLocation(offsetX, offsetY);
		velocityTracker.addMovement(event);
		event.offsetLocation(-offsetX, -offsetY);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.downRawX = ev.getRawX();
			this.downRawY = ev.getRawY();
			
			this.lastRawX = (int) this.downRawX;
			this.downTime = System.currentTimeMillis();
			
			// Taking the gesture at the down point means child views never receive these touches.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float curx = ev.getRawX();
		float cury = ev.getRawY();
		float dx = curx - downRawX;
		float dy = cury - downRawY;
		int disx = (int) Math.abs(dx);
		int disy = (int) Math.abs(dy);
		
		
		int velocityX = 0;
		
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		this.addVelocityMovement(ev);
		
		switch (action) {
		case MotionEvent.ACTION_UP:
			long upTime = System.currentTimeMillis();
			long downUpTime = upTime - downTime;
			// A tap is under 100 ms with no more than 3 px of travel in any direction.
			if (downTime > 0L
					&& (downUpTime < 100 && disx <= 3 
							&& disy <=3  ) && null != clickListener) {
				clickListener.onClick();
			} else {
				// gesture end
				Log.d(tag, "page move end");

				// Velocity is in pixels per second: 750 snaps to the previous page, -750 to the
				// next, and 300 back to the current one.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
				Log.d(tag, "velocityX=" + velocityX);
				
				if (velocityX > 600) {
					// fling to previous screen
					pager.snapToPrevious();
				} else if (velocityX < -600) {
					// fling to next screen
					pager.snapToNext();
				}else {
					// scroll back
					pager.snapToCurrent();
				}
				
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
					
				}
			}

			break;

		case MotionEvent.ACTION_MOVE:

			int realRawX = (int) ev.getRawX();
			// Example: the finger moves from 500 to 512, so deltaX is -12 and the pager is
			// scrolled 12 px left.
			int deltaX = this.lastRawX - realRawX;

			Log.d(tag, "page draging");
			Log.d(tag, "deltax:" + deltaX);

			lastRawX = realRawX;
			pager.scrollByX(deltaX);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Shows the plain image and hides the zoom views, cancelling the animation held in the
	 * animation field.
	 */
	public void setImage(Bitmap image) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(image);
		zoomImageView.setVisibility(View.GONE);
		animation.cancel();
		zoomContainer.setVisibility(View.GONE);
	}

	public void setZoomImage(Bitmap image) {
		zoomImageView.setImageBitmap(image);
		zoomImageView.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
		zoomContainer.setVisibility(View.VISIBLE);
	}

}
