/*
 * Shows up to six images in a fixed mosaic whose cell layout depends only on the image count.
 * setImageCount must run first: it sizes the per-cell arrays that every other method indexes by
 * position. onMeasure fills cellRects and the view height through layoutCells. The setImages
 * overloads then store a ready bitmap or decode one from a path or bytes. onDraw draws each image
 * into its cell, fading it in over handler-posted redraws. Touches select the cell under the
 * finger and report a short tap to the click listener.
 */
package com.sydevia.thinker.sa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.sydevia.thinker.sa.device.memory.MemoryUtils;
import com.sydevia.thinker.sa.image.DecodeResult;
import com.sydevia.thinker.sa.image.DecodeStatus;
import com.sydevia.thinker.sa.image.ImageUtils;
import com.sydevia.thinker.sa.util.DebugLog;

public class SmImageView extends View {

	/**
	 * Factors used by layoutCells: the ...Aspect values and fourImageRatio, sixImageRatio and
	 * sixImageHeightRatio multiply a cell width to give its height, while fourImageWidthRatio,
	 * sixImageLeftRatio and sixImageMiddleRatio multiply the view width to give a column width.
	 */
	private final float singleImageAspect = 0.55172414F;
	private final float twoImageAspect = 0.548951F;
	private final float threeImageAspect = 1.1188811F;
	private final float threeImageRightAspect = 0.54545456F;
	private final float fourImageRatio = 0.375F;
	private final float fiveImageRatio = 1.0F;

	private final float fourImageWidthRatio = 0.7172414F;

	private final float altHeightRatio = 0.375F;
	private final float altSquareRatio = 1.0F;
	private final float altCellRatio = 0.61904764F;
	private final float altWidthRatio = 0.7172414F;

	private final float sixImageAspect = 1.8988096F;
	private final float sixImageRatio = 0.65F;
	private final float sixImageSquareRatio = 1.0F;

	private final float sixImageHeightRatio = 0.47435898F;

	private final float sixImageLeftRatio = 0.28965518F;
	private final float sixImageMiddleRatio = 0.41379312F;

	private Rect[] cellRects = null;

	/**
	 * Region of the bitmap drawn into the matching cell; null means onDraw computes a crop on
	 * first draw.
	 */
	private Rect[] sourceRects = null;

	private Bitmap[] bitmaps = null;

	/**
	 * True when the bitmap was decoded for this cell already (the full-size single image or a
	 * decoded region), so onDraw scales it whole into the cell instead of going through
	 * sourceRects.
	 */
	private boolean[] fullDecoded = null;

	private int placeholderColor = 0xFFE4E4E4;
	private int selectionColor = 0x34000000;

	/**
	 * Gap between cells in pixels, set from 4 dp in init.
	 */
	private int margin = 0;

	private OnImageClickListener clickListener = null;

	private int selectedIndex = -1;
	private long pressTime = 0;
	private int downX = 0;
	private int downY = 0;

	private Paint gridPaint = new Paint();

	/**
	 * Pixels a finger may move from the down point on either axis before the pressed cell is
	 * released.
	 */
	private float clickSlop = 50;

	private boolean animate = true;
	private Handler handler = null;

	private int animDelayMs = 20;
	/**
	 * Per-cell fade progress: 0 before any image, set to 1 when a fade starts, then raised on
	 * every draw until it passes fadeMaxSteps. Alpha is step times alphaScale (255/34 = 7.5), so
	 * step 17 draws at alpha 127 and step 34 at 255.
	 */
	private int fadeSteps[] = null;
	private int fadeMaxSteps = 34;
	private float alphaScale = 255.0f / fadeMaxSteps;

	private int measuredWidth = 0;

	/**
	 * Only invalidates; onDraw advances fadeSteps and reposts this runnable while any cell is
	 * still fading.
	 */
	private Runnable fadeRunnable = new Runnable() {
		@Override
		public void run() {

			invalidate();
		}
	};

	public SmImageView(Context context) {
		this(context, null);
	}

	public SmImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Frees each held bitmap and clears its slot, so the next draw shows placeholders for those
	 * cells.
	 */
	public void recycleBitmaps() {
		if (bitmaps != null) {

			for (int i = 0; i < bitmaps.length; i++) {
				if (bitmaps[i] != null) {
					bitmaps[i].recycle();
					bitmaps[i] = null;
				}

			}
		}
	}

	/**
	 * Null when the cell has no bitmap yet; otherwise ImageUtils picks the region of the bitmap
	 * that fits a maxW by maxH cell.
	 */
	private Rect cropRect(int index, int maxW, int maxH) {
		Bitmap bitmap = bitmaps[index];
		if (bitmap == null) {
			return null;
		}
		return ImageUtils.getCropRect(bitmap.getWidth(), bitmap.getHeight(), maxW, maxH);
	}

	/**
	 * Starts a fade only for a cell still at step 0, 1 or 2. A replaced image whose fade already
	 * finished is drawn opaque at once. Removing the pending callback first keeps a single
	 * scheduled redraw.
	 */
	private void scheduleFade(int index) {
		if (animate && fadeSteps[index] <= 2) {
			// Redraw repeatedly to raise the alpha step by step
			fadeSteps[index] = 1;
			handler.removeCallbacks(fadeRunnable);
			handler.postDelayed(fadeRunnable, animDelayMs);

		}
	}

	private void init(Context context) {
		margin = DebugLog.dipToPx(context, 4.0F);
		gridPaint.setColor(0xFFEBEBEB);

		if (animate) {
			// With animate false the handler stays null, and scheduleFade and onDraw never reach
			// it.
			handler = new Handler(context.getMainLooper());
		}
	}

	/**
	 * Bounds are exclusive, so a point on a cell edge or in a margin selects nothing. A null rect,
	 * as before the first measure, never matches.
	 */
	private boolean containsPoint(int x, int y, Rect rect) {
		if (rect == null)
			return false;
		if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom)
			return true;

		return false;
	}

	/**
	 * Fills cellRects for the current image count at view width size and returns the height the
	 * mosaic needs, or 0 when there are no images.
	 */
	private int layoutCells(int size) {

		if (bitmaps == null || bitmaps.length == 0) {
			return 0;
		}

		int newSize = 0;
		if (bitmaps.length == 1) {
			// 0
			newSize = (int) (size * singleImageAspect);
			Rect r = new Rect(0, 0, size, newSize);
			cellRects[0] = r;
		} else if (bitmaps.length == 2) {

			// Two equal columns split around one margin; e.g. size 1000 with margin 8 gives
			// columns 496 wide and (int)(496 × 0.548951) = 272 high, the second starting at x 504.
			int newWidth = (size - margin) / 2;
			newSize = (int) (newWidth * twoImageAspect);
			// 0
			Rect r = new Rect(0, 0, newWidth, newSize);
			cellRects[0] = r;

			// 1
			r = new Rect(newWidth + margin, 0, size, newSize);
			cellRects[1] = r;

		} else if (bitmaps.length == 3) {

			// A tall left cell beside a right column of two stacked cells, each rightHeight high;
			// the view height comes from the left cell.
			int newWidth = (size - margin) / 2;
			newSize = (int) (newWidth * threeImageAspect);

			// 0
			Rect r = new Rect(0, 0, newWidth, newSize);
			cellRects[0] = r;
			// 1
			int rightHeight = (int) (newWidth * threeImageRightAspect);
			r = new Rect(newWidth + margin, 0, size, rightHeight);
			cellRects[1] = r;

			// 2
			r = new Rect(newWidth + margin, rightHeight + margin, size, rightHeight
					+ margin + rightHeight);
			cellRects[2] = r;

		} else if (bitmaps.length == 4) {

			// 0
			int newWidth = (int) (size * fourImageWidthRatio);
			int newHeight = (int) (newWidth * fourImageRatio);
			Rect r = new Rect(0, 0, newWidth, newHeight);
			cellRects[0] = r;

			// 1
			r = new Rect(newWidth + margin, 0, size, newHeight);
			cellRects[1] = r;

			// 2
			r = new Rect(0, newHeight + margin, newHeight, newHeight + margin
					+ newHeight);
			cellRects[2] = r;

			// 3
			r = new Rect(newHeight + margin, newHeight + margin, size,
					newHeight + margin + newHeight);
			cellRects[3] = r;

			newSize = newHeight + newHeight + margin;
		} else if (bitmaps.length == 5) {
			// 0
			int newWidth = (int) (size * fourImageWidthRatio);
			int newHeight = (int) (newWidth * fourImageRatio);
			Rect r = new Rect(0, 0, newWidth, newHeight);
			cellRects[0] = r;

			// 1
			r = new Rect(newWidth + margin, 0, size, newHeight);
			cellRects[1] = r;

			// 2
			r = new Rect(0, newHeight + margin, newHeight, newHeight + margin
					+ newHeight);
			cellRects[2] = r;

			// 3
			r = new Rect(newHeight + margin, newHeight + margin, newHeight
					+ margin + newHeight, newHeight + margin + newHeight);
			cellRects[3] = r;

			// 4
			r = new Rect((newHeight + margin) * 2, newHeight + margin, size,
					newHeight + margin + newHeight);
			cellRects[4] = r;

			newSize = newHeight + newHeight + margin;

		} else if (bitmaps.length == 6) {
			int newWidth = 0;
			// 0
			newWidth = (int) (size * sixImageLeftRatio);
			int leftHeight = (int) (newWidth * sixImageAspect);
			Rect r = new Rect(0, 0, newWidth, leftHeight);
			cellRects[0] = r;

			// 1
			int middleWidth = (int) (size * sixImageMiddleRatio);
			int middleHeight = (int) (middleWidth * sixImageRatio);
			r = new Rect(newWidth + margin, 0, newWidth + margin + middleWidth,
					middleHeight);
			cellRects[1] = r;

			// 2
			int rightWidth = size - margin * 2 - newWidth - middleWidth;
			r = new Rect(newWidth + middleWidth + margin * 2, 0, size, middleHeight);
			cellRects[2] = r;

			// 3
			int rightHeight = (int) (rightWidth * sixImageHeightRatio);
			r = new Rect(newWidth + margin, middleHeight + margin, newWidth
					+ margin + rightWidth, middleHeight + margin + rightHeight);
			cellRects[3] = r;

			// 4
			r = new Rect(newWidth + margin, middleHeight + margin + margin + rightHeight,
					newWidth + margin + rightWidth, middleHeight + margin + margin
							+ rightHeight + rightHeight);
			cellRects[4] = r;

			// 5
			r = new Rect(newWidth + margin + rightWidth + margin, middleHeight + margin,
					size, leftHeight);
			cellRects[5] = r;

			newSize = leftHeight;

		}

		return newSize;
	}

	/**
	 * Only an exact width spec yields a size; AT_MOST and UNSPECIFIED give 0, so the view has a
	 * width only when its parent fixes it.
	 */
	private int measureSize(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (mode) {
		case MeasureSpec.EXACTLY:
			return specSize;
		case MeasureSpec.UNSPECIFIED:

		default:
			return 0;
		}
	}

	@Override
	public void onDraw(final Canvas canvas) {

		if (bitmaps == null || bitmaps.length == 0) {
			return;
		}

		canvas.drawColor(Color.WHITE);

		boolean fading = false;
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] == null) {

				canvas.save();
				canvas.clipRect(cellRects[i]);
				canvas.drawColor(placeholderColor);
				canvas.restore();

			} else {
				Paint fadePaint = null;
				// Each draw of a fading cell bumps its step; fading stays true while any cell has
				// steps left, which keeps fadeRunnable reposting.
				if (animate && fadeSteps[i] <= fadeMaxSteps) {
					fadePaint = new Paint();
					fadePaint.setAlpha((int) (fadeSteps[i] * alphaScale));
					fadeSteps[i]++;
					if (fadeSteps[i] <= fadeMaxSteps) {
						fading = true;
					}
				}

				if (fullDecoded[i]) {// full decoded
					canvas.drawBitmap(bitmaps[i], null, cellRects[i], fadePaint);
				} else {
					// The crop is computed here when setImages ran before the cells existed.
					if (sourceRects[i] == null) {
						sourceRects[i] = cropRect(i, cellRects[i].right
								- cellRects[i].left, cellRects[i].bottom
								- cellRects[i].top);
					}

					canvas.drawBitmap(bitmaps[i], sourceRects[i], cellRects[i],
							fadePaint);
				}

			}

			int l = cellRects[i].left;
			int t = cellRects[i].top;
			int b = cellRects[i].bottom;
			int r = cellRects[i].right;

			// A lone image's rect reaches the view's right and bottom edges, one pixel past the
			// last drawable pixel, so its border is pulled in by one.
			if (bitmaps.length == 1) {
				b = b - 1;
				r = r - 1;
			}

			canvas.drawLine(l, t, r, t, gridPaint);
			canvas.drawLine(r, t, r, b, gridPaint);

			canvas.drawLine(l, t, l, b, gridPaint);
			canvas.drawLine(l, b, r, b, gridPaint);

			// The tint is drawn after the image and border so it darkens both.
			if (selectedIndex == i) {
				canvas.save();
				canvas.clipRect(cellRects[i]);
				canvas.drawColor(selectionColor);
				canvas.restore();
			}

		}

		if (fading) {
			handler.postDelayed(fadeRunnable, animDelayMs);
		}
	}

	/**
	 * A single loaded image gets a full-width cell whose height is scaled from the bitmap's own
	 * proportions instead of the fixed single-image aspect. Every other case uses the template
	 * from layoutCells.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureSize(widthMeasureSpec);

		measuredWidth = width;

		if (bitmaps != null && bitmaps.length == 1 && bitmaps[0] != null) {
			int newSize = ImageUtils.getScaledHeight(measuredWidth,
					bitmaps[0].getWidth(), bitmaps[0].getHeight());

			Rect r = new Rect(0, 0, measuredWidth, newSize);
			cellRects[0] = r;
			setMeasuredDimension(measuredWidth, newSize);
		} else {
			int calculatedHeight = layoutCells(measuredWidth);
			setMeasuredDimension(measuredWidth, calculatedHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressTime = System.currentTimeMillis();
			downX = (int) event.getX();
			downY = (int) event.getY();

			selectedIndex = -1;
			for (int i = 0; i < cellRects.length; i++) {
				if (containsPoint(downX, downY, cellRects[i])) {
					selectedIndex = i;
					invalidate();
					break;
				}
			}

			break;

		case MotionEvent.ACTION_CANCEL:
			selectedIndex = -1;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			// Handle the case that user touched the icon and then tried to
			// scroll the list:
			// Don't just take over the swipe/scroll
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;

			// Moving past clickSlop drops the selection and zeroes pressTime, so the gesture can
			// continue as a scroll without producing a click.
			if (selectedIndex >= 0 && (Math.abs(dx) > clickSlop || Math.abs(dy) > clickSlop)) {
				selectedIndex = -1;
				pressTime = 0;
				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:

			// A click fires only when the press lasted under 200 ms and the cell is still
			// selected, e.g. a 150 ms tap on cell 2 calls onImageClick(2).
			long duration = System.currentTimeMillis() - pressTime;
			if (clickListener != null && duration < 200 && selectedIndex >= 0) {
				clickListener.onImageClick(selectedIndex);
			}

			selectedIndex = -1;
			invalidate();

			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * Counts above 6 are capped to match the largest layout. All per-cell arrays are reallocated
	 * empty, and a relayout is requested because the height depends on the count.
	 */
	public void setImageCount(int count) {
		if (count > 6) {
			count = 6;
		}

		bitmaps = new Bitmap[count];
		cellRects = new Rect[count];
		sourceRects = new Rect[count];
		fadeSteps = new int[count];
		fullDecoded = new boolean[count];
		requestLayout();
	}

	/**
	 * Positions outside the array are ignored. For a single image the source rect is the whole
	 * bitmap and a relayout lets the height follow its proportions; this overload does not set
	 * fullDecoded.
	 */
	public void setImages(int position, Bitmap bitmap) {

		if (position >= 0 && position < bitmaps.length) {
			bitmaps[position] = bitmap;
			// Before the first measure pass there is no cell yet; onDraw then computes the crop.
			sourceRects[position] = cellRects[position] == null ? null
					: cropRect(position, cellRects[position].right
					- cellRects[position].left, cellRects[position].bottom
					- cellRects[position].top);

			if (bitmaps.length == 1) { // discard cell size calculation results
				requestLayout();
				sourceRects[position] = new Rect(0, 0, bitmaps[position].getWidth(),
						bitmaps[position].getHeight());
			}

			scheduleFade(position);
		}

	}

	/**
	 * Does nothing for a null path or an out-of-range position. A single image is decoded whole;
	 * if the first attempt reports OOM, it is retried with the second decodeFile argument set to
	 * true. fullDecoded is set even when decoding fails, leaving the placeholder.
	 */
	public void setImages(String path, int position) {
		if (path == null || position < 0 || position >= bitmaps.length) {
			return;
		}
		try {

			if (bitmaps.length == 1) { // it is single image, full-size decoding

				DecodeResult result = ImageUtils.decodeFile(path,
						false, false);

				if (result.status == DecodeStatus.OOM) {
					result = ImageUtils
							.decodeFile(path, true,
									false);
				}

				if (result.status == DecodeStatus.OK) {
					bitmaps[position] = result.bitmap;
					sourceRects[position] = new Rect(0, 0, bitmaps[position].getWidth(),
							bitmaps[position].getHeight());
				}

				fullDecoded[position] = true;
				requestLayout();
			} else { // it is multiple images, region decoding
				// Multiple images need measured cellRects, because only the crop region fitting
				// the cell is decoded from the file.
				BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(path, false);
				sourceRects[position] = ImageUtils.getCropRect(regionDecoder.getWidth(),
						regionDecoder.getHeight(),
						cellRects[position].right - cellRects[position].left,
						cellRects[position].bottom - cellRects[position].top);
				// request sample size
				BitmapFactory.Options options = null;

				long max = MemoryUtils.getMaxBitmapSize();
				// If either image dimension exceeds the limit from MemoryUtils.getMaxBitmapSize
				// minus 100, the region is decoded subsampled by at least 2.
				if (regionDecoder.getWidth() > max - 100
						|| regionDecoder.getHeight() > max - 100) {
					int sampleSize = ImageUtils.computeSampleSize(
							regionDecoder.getWidth(),
							regionDecoder.getHeight(),
							DebugLog.getScreenPixels(),
							2048 * 1024);
					if (sampleSize < 2) {
						sampleSize = 2;
					}
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inSampleSize = sampleSize;
				}

				bitmaps[position] = regionDecoder.decodeRegion(
						sourceRects[position], options);
				fullDecoded[position] = true;
				regionDecoder.recycle();
			}
			scheduleFade(position);

		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
			DebugLog.log("SmImageView", e.toString());
		}
	}

	/**
	 * Same flow as the path overload, reading the image from data; positions at or beyond the
	 * image count are ignored.
	 */
	public void setImages(byte[] data, int position) {

		if (position < 0) {
			return;
		}
		int count = bitmaps.length;
		try {

			if ((position < count)) {
                if (bitmaps.length == 1) { // it is single image, full-size

					DecodeResult result = ImageUtils.decodeBytes(data, false);

					if (result.status == DecodeStatus.OOM) {
						result = ImageUtils.decodeBytes(data, true);
					}

					if (result.status == DecodeStatus.OK) {
						bitmaps[position] = result.bitmap;
						sourceRects[position] = new Rect(0, 0, bitmaps[position].getWidth(),
								bitmaps[position].getHeight());
					}

					fullDecoded[position] = true;

					requestLayout();
				} else { // it is multiple images, region decoding
					BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(
							data, 0, data.length, false);
					sourceRects[position] = ImageUtils.getCropRect(regionDecoder.getWidth(),
							regionDecoder.getHeight(),
							cellRects[position].right - cellRects[position].left,
							cellRects[position].bottom - cellRects[position].top);
					// request sample size
					BitmapFactory.Options options = null;

					long max = MemoryUtils.getMaxBitmapSize();
					if (regionDecoder.getWidth() > max - 100
							|| regionDecoder.getHeight() > max - 100) {
						int sampleSize = ImageUtils.computeSampleSize(
								regionDecoder.getWidth(),
								regionDecoder.getHeight(),
								DebugLog.getScreenPixels(),
								2048 * 1024);
						if (sampleSize < 2) {
							sampleSize = 2;
						}
						options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;
						options.inSampleSize = sampleSize;
					}

					bitmaps[position] = regionDecoder.decodeRegion(
							sourceRects[position], options);
					fullDecoded[position] = true;
					regionDecoder.recycle();

				}

				scheduleFade(position);

			}
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {
			DebugLog.log("SmImageView", e.toString());
		}

	}

	/**
	 * The listener receives the index of the tapped cell from ACTION_UP.
	 */
	public void setOnImageClickListener(OnImageClickListener listener) {
		clickListener = listener;
	}

}
