/*
 * Distorts an image with brush strokes by editing mapX and mapY, which give for each output pixel
 * the source position it shows, or lightens and darkens a working copy of the source. A stroke
 * begins with beginBrush, then dragBrush or moveBrushAndDraw stamp from the previous point, shared
 * in lastX and lastY, toward each new touch. Rendering samples the working copy through the maps,
 * bilinearly for whole images and by nearest pixel for regions and circles. Each operation has an
 * accessor path and a raw-array path, chosen by useArrays in setup, which the constructors call
 * before resetMaps.
 */
package com.zaltavex.facewarp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FaceWarper {
	/**
	 * Image size in pixels; every buffer and map holds width * height entries addressed as y *
	 * width + x.
	 */
	public int width;
	public int height;
	
	/**
	 * Previous brush position in image coordinates: set by beginBrush, used as the stroke start by
	 * dragBrush and moveBrushAndDraw, which then replace it.
	 */
	public int lastX = 0;
	public int lastY = 0;
	
	/**
	 * Rendered output that the draw and bitmap methods read.
	 */
	PixelBuffer outBuffer;
	/**
	 * Source pixels as loaded; resetMaps copies them into indexBuffer.
	 */
	PixelBuffer inBuffer;
	/**
	 * Working copy of the source: brightness brushes edit it and every renderer samples from it.
	 */
	PixelBuffer indexBuffer;
	/**
	 * Per output pixel, the source x (mapX) and y (mapY) coordinate to show, kept as floats so
	 * renders can interpolate; identity after resetMaps.
	 */
	WarpPointArray mapX;
	WarpPointArray mapY;
	
	/**
	 * Backing arrays taken from the buffers' public fields in setup, read and written directly on
	 * the array path.
	 */
	int[] outPixels;
	int[] inPixels;
	int[] indexes;
	
	float[] mapXValues;
	float[] mapYValues;
	
	/**
	 * True only when setup found all five backing arrays non-null; selects between the array and
	 * the accessor version of each operation.
	 */
	boolean useArrays;
	
	/**
	 * Adds s times each RGB channel of d to c, clamping each channel to 0..255 and forcing full
	 * alpha. With d 0x070707, s 1 turns channel 250 into 255 and s -1 turns 5 into 0.
	 */
	private int addClamped(int c, int d, int s) {
		int oR = (c & 0xff0000) >> 16;
		int oG = (c & 0xff00) >> 8;
		int oB = (c & 0xff);

		int dR = (d & 0xff0000) >> 16;
		int dG = (d & 0xff00) >> 8;
		int dB = (d & 0xff);

		int r = Math.max(0, Math.min(255, oR + s * dR));
		int g = Math.max(0, Math.min(255, oG + s * dG));
		int b = Math.max(0, Math.min(255, oB + s * dB));

		return 0xff000000 | r << 16 | g << 8 | b;
	}

	/**
	 * Mixes each RGB channel as c1 * r + c2 * (1 - r), rounded, with full alpha; r 0.25 on
	 * channels 200 and 100 gives 50 + 75 = 125.
	 */
	private int blendColor(int c1, int c2, float r) {
		int oR = (c1 & 0xff0000) >> 16;
		int oG = (c1 & 0xff00) >> 8;
		int oB = (c1 & 0xff);

		int dR = (c2 & 0xff0000) >> 16;
		int dG = (c2 & 0xff00) >> 8;
		int dB = (c2 & 0xff);

		int r1 = Math.round(oR * r + dR * (1 - r));
		int g1 = Math.round(oG * r + dG * (1 - r));
		int b1 = Math.round(oB * r + dB * (1 - r));

		return 0xff000000 | r1 << 16 | g1 << 8 | b1;
	}

	/**
	 * Brush radius in pixels: 30 for types 1 and 3, 10 for types 4 to 6, and 60 for any other
	 * type, including 0 and 2.
	 */
	public int radiusFor(int brushType) {
		switch (brushType) {
		case 1:
			return 30;
		case 3:
			return 30;
		case 4:
			return 10;
		case 5:
			return 10;
		case 6:
			return 10;
		}

		return 60;
	}

	private void applyStroke(int startX, int startY, int endX, int endY, int brushType) {
		if (useArrays) {
			stampWarpArray(startX, startY, endX, endY, brushType);
		} else {
			stampWarp(startX, startY, endX, endY, brushType);
		}
	}

	/**
	 * Continues a stroke: left and top are where the image is drawn, so x - left and y - top give
	 * the touch point in image coordinates. Only the area rectangle, given in view coordinates, is
	 * redrawn.
	 */
	public void dragBrush(Canvas canvas, int brushType, int left, int top, int x, int y, Rect area) {
		int differenceX = x - left;
		int differenceY = y - top;

		// The stamp runs from the last point to the midpoint toward the new one; last (100,100)
		// and new (120,110) give end (110,105), with integer division truncating.
		applyStroke(lastX, lastY, (lastX + differenceX) / 2,
				(lastY + differenceY) / 2, brushType);

		drawRegion(canvas, left, top, area);

		// The full new point, not the midpoint, becomes the next stamp's start.
		lastX = differenceX;
		lastY = differenceY;
	}

	/**
	 * Applies a single brush stamp. Brush types up to 4 modify the warp maps,
	 * higher types lighten or darken the source pixels.
	 */
	private void stampWarp(int startX, int startY, int endX, int endY, int brushType) {
		int radius = radiusFor(brushType);

		// Types 5 and above edit indexBuffer colours instead of the maps: type 5 adds 7 to each
		// channel at the centre, types 6 and up subtract 7.
		if (brushType > 4) {
			// Brush types above 4 change the brightness of the source pixels
			int direction; // Sign multiplier for perturbation
			if (brushType > 5) {
				direction = -1;
			} else {
				direction = 1;
			}
			// Perturb pixels around the mapped position of the stroke endpoint. An endpoint off the
			// image is clamped to its border, as the warp sampling below does.
			endX = Math.max(0, Math.min(width - 1, endX));
			endY = Math.max(0, Math.min(height - 1, endY));
			// The patch is centred on the source position the end pixel currently displays, so the
			// change lands under what the user sees even after warping.
			int left = Math.round(mapX.getValue(
					width * endY + endX)) - radius;
			int top = Math.round(mapY.getValue(width
					* endY + endX)) - radius;
			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					float distance = (float) Math.sqrt((x - radius) * (x - radius) + (y - radius)
							* (y - radius));
					// Capping the distance makes r equal 1 in the corners of the square, where
					// blendColor keeps the original colour unchanged.
					if (distance > radius) {
						distance = radius;
					}
					float r = distance / radius;
					if (left + x >= 0 && left + x < width && top + y >= 0
							&& top + y < height) {
						int currentColor = indexBuffer.getPixel(left + x + (top 
								+ y)
								* width);
						// The original gets weight r, so the centre (r 0) takes the full change of
						// 7 while a pixel halfway out (r 0.5) gets about half, for example 100
						// becoming 104 when lightened.
						indexBuffer.setPixel(left + x
										+ (top + y)
										* width,
								blendColor(
										indexBuffer
												.getPixel(left + x + (top 
														+ y)
														* width),
										addClamped(currentColor, 0x070707,
												direction), r));
					}
				}
			}

		} else {
			// All other brush types warp the grid positions
			float[] sampledX = new float[radius * radius * 4];
			float[] sampledY = new float[radius * radius * 4];
			// Sample current grid values around the start point
			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					int destIndex = y * radius * 2 + x;
					int sourceIndex;
					int sourceX = x + startX - radius;
					int sourceY = y + startY - radius;
					// Clamping repeats edge values for parts of the square outside the image.
					sourceX = Math.max(0, sourceX);
					sourceX = Math.min(width - 1, sourceX);
					sourceY = Math.max(0, sourceY);
					sourceY = Math.min(height - 1, sourceY);
					sourceIndex = sourceY * width + sourceX;
					sampledX[destIndex] = mapX.getValue(sourceIndex);
					sampledY[destIndex] = mapY.getValue(sourceIndex);
				}
			}

			// Apply the brush effect within the radius
			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					float distance = (float) Math.sqrt((x - radius) * (x - radius) + (y - radius)
							* (y - radius));
					// Only points inside the circle around the end point change; points off the
					// image are skipped as well.
					if (distance > radius) {
						// skip!
						continue;
					}
					float r = distance / radius;
					int locX = x + endX - radius;
					int locY = y + endY - radius;
					if (locX < 0 || locX >= width) {
						continue;
					}
					if (locY < 0 || locY >= height) {
						continue;
					}
					int sampleIndex = y * radius * 2 + x;
					int destIndex = x + endX - radius + (y + endY - radius)
							* width;
					// Types 0 and 1 drag: with r squared, a point at half the radius gets 75% of
					// the value sampled at the same offset from the start point and keeps 25% of
					// its own.
					if (brushType < 2) {
						// drag the values sampled at the start point to the end point
						r = r * r;
						float mx = sampledX[sampleIndex] * (1 - r);
						mx += mapX.getValue(destIndex) * r;
						float my = sampledY[sampleIndex] * (1 - r);
						my += mapY.getValue(destIndex) * r;

						mapX.setValue(destIndex, mx);
						mapY.setValue(destIndex, my);
					} else if (brushType < 4) {
						// move a quarter of the way back towards the unwarped position
						r = r * r;
						// Types 2 and 3 aim at (3 * current + identity) / 4, where the identity
						// coordinate is locX or locY, blended in with weight 1 - r squared, so
						// repeated stamps ease the warp back.
						float mx = (mapX.getValue(destIndex) * 3 + x + endX - radius)
								/ 4 * (1 - r);
						mx += mapX.getValue(destIndex) * r;
						float my = (mapY.getValue(destIndex) * 3 + y + endY - radius)
								/ 4 * (1 - r);
						my += mapY.getValue(destIndex) * r;

						mapX.setValue(destIndex, mx);
						mapY.setValue(destIndex, my);
					} else if (brushType < 5
							&& destIndex >= width + 1
							&& destIndex <= width
									* (height - 1) - 1
							&& locX > 0 && locX < width - 1) {
						// average with the four neighbours
						float moveToX = (mapX.getValue(destIndex)
								+ mapX.getValue(destIndex + 1)
								+ mapX.getValue(destIndex - 1)
								+ mapX.getValue(destIndex - width)
								+ mapX.getValue(width + destIndex)) / 5;
						// Smoothing weights the own value by unsquared r; updates are in place, so
						// later pixels in the scan read neighbours already smoothed in this pass.
						float mx = mapX.getValue(destIndex) * r;
						mx += moveToX * (1 - r);

						mapX.setValue(destIndex, mx);

						float moveToY = (mapY.getValue(destIndex)
								+ mapY.getValue(destIndex + 1)
								+ mapY.getValue(destIndex - 1)
								+ mapY.getValue(destIndex - width)
								+ mapY.getValue(width + destIndex)) / 5;
						float my = mapY.getValue(destIndex) * r;
						my += moveToY * (1 - r);

						mapY.setValue(destIndex, my);
					}
				}
			}
		}
	}

	/**
	 * Array-based version of stampWarp.
	 */
	private void stampWarpArray(int startX, int startY, int endX, int endY, int brushType) {
		// Same steps as stampWarp, working on the cached arrays instead of the accessors.
		int radius = radiusFor(brushType);

		if (brushType > 4) {
			int direction;
			if (brushType > 5) {
				direction = -1;
			} else {
				direction = 1;
			}
			endX = Math.max(0, Math.min(width - 1, endX));
			endY = Math.max(0, Math.min(height - 1, endY));
			int left = Math.round(mapXValues[width * endY
					+ endX])
					- radius;
			int top = Math.round(mapYValues[width
					* endY + endX])
					- radius;
			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					float distance = (float) Math.sqrt((x - radius) * (x - radius) + (y - radius)
							* (y - radius));
					if (distance > radius) {
						distance = radius;
					}
					float r = distance / radius;
					if (left + x >= 0 && left + x < width && top + y >= 0
							&& top + y < height) {
						indexes[left + x + (top + y)
								* width] = blendColor(
								indexes[left + x + (top  + y)
								* width],
								addClamped(
										indexes[left + x + (top  + y)
												* width],
										0x070707, direction),
								r);
					}
				}
			}

		} else {
			// Sample the grid
			float[] sampledX = new float[radius * radius * 4];
			float[] sampledY = new float[radius * radius * 4];
			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					int destIndex = y * radius * 2 + x;
					int sourceIndex;
					int sourceX = x + startX - radius;
					int sourceY = y + startY - radius;
					sourceX = Math.max(0, sourceX);
					sourceX = Math.min(width - 1, sourceX);
					sourceY = Math.max(0, sourceY);
					sourceY = Math.min(height - 1, sourceY);
					sourceIndex = sourceY * width + sourceX;
					sampledX[destIndex] = mapXValues[sourceIndex];
					sampledY[destIndex] = mapYValues[sourceIndex];
				}
			}

			for (int y = 0; y < radius * 2; y++) {
				for (int x = 0; x < radius * 2; x++) {
					float distance = (float) Math.sqrt((x - radius) * (x - radius) + (y - radius)
							* (y - radius));
					if (distance > radius) {
						continue;
					}
					float r = distance / radius;
					int locX = x + endX - radius;
					int locY = y + endY - radius;
					if (locX < 0 || locX >= width) {
						continue;
					}
					if (locY < 0 || locY >= height) {
						continue;
					}
					int sampleIndex = y * radius * 2 + x;
					int destIndex = x + endX - radius + (y + endY - radius)
							* width;
					if (brushType < 2) {
						r = r * r;
						float mx = sampledX[sampleIndex] * (1 - r);
						mx += mapXValues[destIndex] * r;
						float my = sampledY[sampleIndex] * (1 - r);
						my += mapYValues[destIndex] * r;

						mapXValues[destIndex] = mx;
						mapYValues[destIndex] = my;
					} else if (brushType < 4) {
						r = r * r;
						float mx = (mapXValues[destIndex] * 3 + x + endX - radius) / 4
								* (1 - r);
						mx += mapXValues[destIndex] * r;
						float my = (mapYValues[destIndex] * 3 + y + endY - radius) / 4
								* (1 - r);
						my += mapYValues[destIndex] * r;

						mapXValues[destIndex] = mx;
						mapYValues[destIndex] = my;
					} else if (brushType < 5) {
						// Edge rows and columns are skipped, matching the neighbour condition in
						// stampWarp.
						if (destIndex < width + 1
								|| destIndex > width
										* (height - 1) - 1
								|| locX == 0 || locX == width - 1) {
							continue;
						}
						float moveToX = (mapXValues[destIndex]
								+ mapXValues[destIndex + 1]
								+ mapXValues[destIndex - 1]
								+ mapXValues[destIndex - width]
								+ mapXValues[width + destIndex]) / 5;
						float mx = mapXValues[destIndex] * r;
						mx += moveToX * (1 - r);

						mapXValues[destIndex] = mx;

						float moveToY = (mapYValues[destIndex]
								+ mapYValues[destIndex + 1]
								+ mapYValues[destIndex - 1]
								+ mapYValues[destIndex - width]
								+ mapYValues[width + destIndex]) / 5;
						float my = mapYValues[destIndex] * r;
						my += moveToY * (1 - r);

						mapYValues[destIndex] = my;
					}
				}
			}
		}
	}

	/**
	 * Re-samples output pixels in an image-coordinate rectangle whose right and bottom are
	 * inclusive, taking the nearest source pixel by rounding both map coordinates; drawRegionFloat
	 * clamps the rectangle to the image first.
	 */
	void refreshRegion(Rect area) {
		for (int y = area.top; y <= area.bottom; y++) {
			for (int x = area.left; x <= area.right; x++) {
				int pointer = width * y + x;
				outBuffer.setPixel(pointer, indexBuffer.getPixel(Math.round(mapX.getValue(pointer)) + Math.round(mapY.getValue(pointer))
					* width));
			}
		}
	}

	/**
	 * Array form of refreshRegion.
	 */
	void refreshRegionArray(Rect area) {
		for (int y = area.top; y <= area.bottom; y++) {
			for (int x = area.left; x <= area.right; x++) {
				int pointer = width * y + x;
				outPixels[pointer] = indexes[Math.round(mapXValues[pointer]) + Math.round(mapYValues[pointer]) 
					* width];
			}
		}
	}

	/**
	 * Re-samples output pixels inside a circle whose centre is in image coordinates, using the
	 * current maps; nothing is drawn here.
	 */
	void resetCircle(int centerX, int centerY, int radius) {
		if (useArrays) {
			resetCircleArray(centerX, centerY, radius);
		} else {
			resetCircleFloat(centerX, centerY, radius);
		}
	}

	void resetCircleFloat(int centerX, int centerY, int radius) {
		// Scans the half-open square from centre - radius to centre + radius - 1, skipping pixels
		// off the image or farther than radius by squared distance.
		for (int y = centerY - radius; y < centerY + radius; y++) {
			for (int x = centerX - radius; x < centerX + radius; x++) {
				if (y < 0 || x < 0 || y >= height
						|| x >= width) {
					continue;
				}
				int inRadius = (y - centerY) * (y - centerY) + (x - centerX)
						* (x - centerX);
				if (inRadius > radius * radius) {
					continue;
				}
				int pointer = width * y + x;
				outBuffer.setPixel(pointer, indexBuffer.getPixel(Math.round(mapX.getValue(pointer))
					+ Math.round(mapY.getValue(pointer)) * width));
			}
		}
	}

	void resetCircleArray(int centerX, int centerY, int radius) {
		for (int y = centerY - radius; y < centerY + radius; y++) {
			for (int x = centerX - radius; x < centerX + radius; x++) {
				if (y < 0 || x < 0 || y >= height
						|| x >= width) {
					continue;
				}
				int inRadius = (y - centerY) * (y - centerY) + (x - centerX)
						* (x - centerX);
				if (inRadius > radius * radius) {
					continue;
				}
				int pointer = width * y + x;
				outPixels[pointer] = indexes[Math.round(mapXValues[pointer])
						+ Math.round(mapYValues[pointer]) * width];
			}
		}
	}

	/**
	 * Renders the whole output and draws it with its top-left at (x, y); a null canvas does
	 * nothing, not even rendering.
	 */
	void drawWarped(Canvas canvas, int x, int y) {
		if (canvas == null) {
			return;
		}

		if (useArrays) {
			drawWarpedArray(canvas, x, y);
		} else {
			drawWarpedFloat(canvas, x, y);
		}
	}

	/**
	 * Draws one point per pixel with a single reused Paint.
	 */
	void drawWarpedFloat(Canvas canvas, int x, int y) {
		renderOutputFloat();
		if (canvas == null) {
			return;
		}
		Paint paint = new Paint();
		int pointer = 0;
		for (int py = 0; py < height; py++) {
			for (int px = 0; px < width; px++) {
				paint.setColor(outBuffer.getPixel(pointer));
				canvas.drawPoint(px + x, py + y, paint);
				pointer++;
			}
		}
	}

	/**
	 * Draws the whole output array in one call with stride width; it has no null check of its own,
	 * drawWarped supplies one.
	 */
	void drawWarpedArray(Canvas canvas, int x, int y) {
		renderOutputArray();
		canvas.drawBitmap(outPixels, 0, width, x, y,
				width, height, false, null);
	}

	/*
	 * Re-renders and draws the circle of the given radius around a point.
	 */
	void drawBrush(Canvas canvas, int x, int y, int left, int top, int radius) {
		if (canvas == null) {
			return;
		}

		if (useArrays) {
			drawBrushArray(canvas, x, y, left, top, radius);
		} else {
			drawBrushFloat(canvas, x, y, left, top, radius);
		}
	}

	/**
	 * x and y are where the image is drawn and left and top the touch point in view coordinates;
	 * subtracting the offset gives the circle centre in image coordinates.
	 */
	void drawBrushArray(Canvas canvas, int x, int y, int left, int top, int radius) {
		if (canvas == null) {
			return;
		}
		// confine to the cached area
		resetCircleArray(left - x, top - y, radius);
		// Bounding box of the circle in image coordinates, clamped to the image; a circle centred
		// at column 5 with radius 10 starts at column 0.
		int locLeft = left - radius;
		locLeft = Math.max(locLeft - x, 0);
		int locTop = top - radius;
		locTop = Math.max(locTop - y, 0);
		int right = left + radius;
		right = Math.min(right - x, width - 1);
		int bottom = top + radius;
		bottom = Math.min(bottom - y, height - 1);
		if (locLeft > right || locTop > bottom) {
			// circle is off-screen
			return;
		}

		// The offset starts reading at the box's top-left pixel and the stride steps one image row
		// per line.
		canvas.drawBitmap(outPixels, width * locTop
				+ locLeft, width, locLeft + x, locTop + y, right
				- locLeft, bottom - locTop, false, null);
	}

	/**
	 * Like drawBrushArray with px and py as the touch point, but draws point by point over the
	 * square around it, skipping view positions outside the image.
	 */
	void drawBrushFloat(Canvas canvas, int x, int y, int px, int py, int radius) {
		if (canvas == null) {
			return;
		}
		Paint paint = new Paint();
		resetCircleFloat(px - x, py - y, radius);
		int left = px - radius;
		int top = py - radius;
		int right = px + radius;
		int bottom = py + radius;
		for (int v = top; v < bottom; v++) {
			for (int h = left; h < right; h++) {
				int sx = h - x;
				int sy = v - y;
				if (sx < 0 || sy < 0 || sx >= width
						|| sy >= height) {
					continue;
				}
				int index = sy * width + sx;
				paint.setColor(outBuffer.getPixel(index));
				canvas.drawPoint(h, v, paint);
			}
		}
	}

	/*
	 * Update the grid after a touch event starts and render the changes.
	 */
	public void beginBrush(Canvas canvas, int brushType, int left, int top, int x, int y, Rect area) {
		// Starts a stroke: converts the touch point to image coordinates, stores it as the stroke
		// start, and stamps once with start and end both at it.
		lastX = x - left;
		lastY = y - top;
		
		applyStroke(lastX, lastY, lastX, lastY, brushType);

		drawRegion(canvas, left, top, area);
	}

	/*
	 * Update the grid as the touch move and render the changes.
	 */
	public void moveBrushAndDraw(Canvas canvas, int brushType, int x, int y,
			int px, int py) {
		// Here x and y are the image offset and px and py the touch point, the reverse order of
		// dragBrush. The whole image is redrawn rather than a region.
		int differenceX = px - x;
		int differenceY = py - y;

		applyStroke(lastX, lastY, (lastX + differenceX) / 2,
				(lastY + differenceY) / 2, brushType);
		lastX = differenceX;
		lastY = differenceY;

		drawWarped(canvas, x, y);
	}

	/**
	 * Recomputes the whole output from the maps without drawing.
	 */
	void renderOutput() {
		if (useArrays) {
			renderOutputArray();
		} else {
			renderOutputFloat();
		}
	}

	// Draw only the area that changed
	void drawRegion(Canvas canvas, int left, int top, Rect area) {
		if (canvas == null) {
			return;
		}
		if (useArrays) {
			drawRegionArray(canvas, left, top, area);
		} else {
			drawRegionFloat(canvas, left, top, area);
		}
	}

	void drawRegionFloat(Canvas canvas, int left, int top, Rect area) {
		if (canvas == null) {
			return;
		}
		Paint paint = new Paint();
		// area arrives in view coordinates; subtracting the offset moves it into image coordinates
		// before clamping to 0..width-1 and 0..height-1.
		int spotLeft = area.left - left;
		int spotTop = area.top - top;
		int spotRight = area.right - left;
		int spotBottom = area.bottom - top;

		Rect spot = new Rect();
		spot.set(Math.max(0, spotLeft), Math.max(0, spotTop),
				Math.min(width - 1, spotRight), Math.min(
						height - 1, spotBottom));
		if (spot.right < spot.left || spot.top > spot.bottom) {
			// area is off-screen
			return;
		}
		// Output is refreshed only for this spot before drawing, so the rest of outBuffer may lag
		// behind the maps.
		refreshRegion(spot);
		for (int y = spot.top; y <= spot.bottom; y++) {
			for (int x = spot.left; x <= spot.right; x++) {
				int pixel = width * y + x;
				paint.setColor(outBuffer.getPixel(pixel));
				canvas.drawPoint(x + left, y + top, paint);
			}
		}
	}

	void drawRegionArray(Canvas canvas, int left, int top, Rect area) {
		if (canvas == null) {
			return;
		}
		int spotLeft = area.left - left;
		int spotTop = area.top - top;
		int spotRight = area.right - left;
		int spotBottom = area.bottom - top;

		int spotX0 = Math.max(spotLeft, 0);
		int spotY0 = Math.max(spotTop, 0);
		int spotX1 = Math.min(spotRight, width - 1);
		int spotY1 = Math.min(spotBottom, height - 1);

		if (spotX0 > spotX1 || spotY0 > spotY1) {
			// area is off-screen
			return;
		}
		Rect spot = new Rect(spotX0, spotY0, spotX1, spotY1);
		refreshRegionArray(spot);
		// Draws the refreshed spot from outPixels, starting at its top-left entry and stepping one
		// image row per line.
		canvas.drawBitmap(outPixels, width * spotY0 + spotX0,
				width, spotX0 + left, spotY0 + top, spotX1 - spotX0,
				spotY1 - spotY0, false, null);
	}

	/**
	 * Renders the whole output and returns it as an ARGB_8888 bitmap.
	 */
	Bitmap toBitmap() {
		if (useArrays) {
			return buildBitmapArray();
		}
		return buildBitmap();
	}

	/**
	 * Fills outBuffer in row-major order; pointer always equals y * width + x.
	 */
	void renderOutputFloat() {
		int pointer = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				float sX = mapX.getValue(width * y + x);
				float sY = mapY.getValue(width * y + x);
				// On the last row, entries whose x map value is a whole number, or that lie in the
				// last column, are copied by truncating both coordinates instead of interpolated.
				if (y == height - 1
						&& (Math.rint(sX) == sX || x == width - 1)
						&& (Math.rint(sY) == sY || y == height - 1)) {
					outBuffer.setPixel(pointer, indexBuffer.getPixel((int) mapX.getValue(width * y + x) +(int) mapY
							.getValue(width * y + x) * width));
					pointer++;
				} else {
					// bilinear blend of the four source pixels around the mapped point
					float centerX = mapX.getValue(width * y + x)
							- (float) Math.floor(mapX.getValue(width * y + x));
					float centerY = mapY.getValue(width * y + x)
							- (float) Math.floor(mapY.getValue(width * y + x));

					// top-left source pixel coordinates
					int orgX = (int) mapX.getValue(width * y + x);
					int orgY = (int) mapY.getValue(width * y + x);

					// Interpolation reads one pixel right and one below; near the right or bottom
					// edge the nearest pixel, by rounding, is used instead.
					if (orgX >= width - 2 || orgY >= height - 2) {
						outBuffer.setPixel(pointer, indexBuffer
								.getPixel(Math.round(mapX.getValue(width * y
												+ x))
										+ Math.round(mapY
												.getValue(width * y
														+ x))
										* width));
						pointer++;
						continue;
					}
					// c1 mixes the top pair and c2 the pair below by the x fraction, then the
					// pairs mix by the y fraction. For source (10.25, 4.5), c1 is 25% pixel (11,4)
					// and 75% (10,4), and the result is half c1, half c2.
					int c1 = blendColor(indexBuffer.getPixel(orgX + 1
							+ width * orgY), indexBuffer
							.getPixel(width * orgY + orgX), centerX);
					int c2 = blendColor(
							indexBuffer.getPixel(orgX + 1 + width
									+ width * orgY),
							indexBuffer.getPixel(orgX + width + orgY
									* width), centerX);

					outBuffer.setPixel(pointer, blendColor(c2, c1, centerY));
					pointer++;

				}

			}
		}
	}

	/**
	 * Array form of renderOutputFloat, filling outPixels.
	 */
	void renderOutputArray() {
		int pointer = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				float sX = mapXValues[width * y + x];
				float sY = mapYValues[width * y + x];
				if (y == height - 1
						&& (Math.rint(sX) == sX || x == width - 1)
						&& (Math.rint(sY) == sY || y == height - 1)) {
					outPixels[pointer] = indexes[(int) mapXValues[width * y + x] +
							(int) mapYValues[width * y + x] * width];
					pointer++;
				} else {
					// bilinear blend of the four source pixels around the mapped point
					float centerX = mapXValues[width * y + x]
							- (float) Math.floor(mapXValues[width * y + x]);
					float centerY = mapYValues[width * y + x]
							- (float) Math
									.floor(mapYValues[width * y
											+ x]);

					// top-left source pixel coordinates
					int orgX = (int) mapXValues[width * y + x];
					int orgY = (int) mapYValues[width * y + x];

					if (orgX >= width - 2 || orgY >= height - 2) {
						outPixels[pointer] = indexes[Math
										.round(mapXValues[width * y
												+ x])
										+ Math.round(mapYValues[width
														* y + x])
										* width];
						pointer++;
						continue;
					}
					int c1 = blendColor(indexes[orgX + 1
							+ width * orgY],
							indexes[width * orgY + orgX], centerX);
					int c2 = blendColor(
							indexes[orgX + 1 + width + width
									* orgY],
							indexes[orgX + width + orgY
									* width], centerX);

					outPixels[pointer] = blendColor(c2, c1, centerY);
					pointer++;

				}

			}
		}
	}

	/**
	 * Renders, then copies the output into a new bitmap one setPixel call at a time.
	 */
	Bitmap buildBitmap() {
		renderOutputFloat();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		int pointer = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				bitmap.setPixel(x, y, outBuffer.getPixel(pointer));
				pointer++;
			}
		}
		return bitmap;
	}

	/**
	 * Renders, then builds the bitmap from outPixels in one call.
	 */
	Bitmap buildBitmapArray() {
		renderOutputArray();
		return Bitmap.createBitmap(outPixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Blank image: setup zeroes the source, so resetMaps leaves an all-zero working copy.
	 */
	FaceWarper(int width, int height, Activity activity) {
		setup(width, height, activity);
		resetMaps();
	}

	/**
	 * Loads the bitmap into the source between setup, which allocates it, and resetMaps, which
	 * copies it into the working copy.
	 */
	FaceWarper(Bitmap bitmap, Activity activity) {
		setup(bitmap.getWidth(), bitmap.getHeight(), activity);
		if (useArrays) {
			bitmap.getPixels(inPixels, 0, width, 0,
					0, width, height);
		} else {
			int pointer = 0;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int pixel = bitmap.getPixel(x, y);
					inBuffer.setPixel(pointer, pixel);
					pointer++;
				}
			}
		}
		resetMaps();
	}

	/**
	 * Allocates all five stores at width * height entries and picks the path; the activity is only
	 * passed on to the buffer constructors.
	 */
	void setup(int width, int height, Activity activity) {
		
		this.width = width;
		this.height = height;
		
		outBuffer = new PixelBuffer(width * height, activity);
		inBuffer = new PixelBuffer(width * height, activity);
		indexBuffer = new PixelBuffer(width * height, activity);
		mapX = new WarpPointArray(width * height, activity);
		mapY = new WarpPointArray(width * height, activity);

		outPixels = outBuffer.pixels;
		inPixels = inBuffer.pixels;
		indexes = indexBuffer.pixels;

		mapXValues = mapX.values;
		mapYValues = mapY.values;

		// Raw arrays are used only if every one of them is available.
		useArrays = outPixels != null && inPixels != null
				&& indexes != null && mapXValues != null
				&& mapYValues != null;
		DebugLog.log("hasarray: " + useArrays);
		// Clears the source on whichever path was chosen.
		if (useArrays) {
			for (int i = 0; i < this.width * this.height; i++) {
				inPixels[i] = 0;
			}
		} else {
			for (int i = 0; i < this.width * this.height; i++) {
				inBuffer.setPixel(i, 0);
			}
		}
	}

	/*
	 * Resets warp maps to identity and copies the source pixels into the index buffer.
	 */
	public void resetMaps() {
		// Also discards brightness edits, since the working copy is overwritten from the source.
		if (useArrays) {
			resetMapsArray();
		} else {
			resetMapsFloat();
		}
	}

	/**
	 * Each map entry gets its own coordinates, so every output pixel shows itself.
	 */
	public void resetMapsArray() {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				mapXValues[width * y + x] = x;
				mapYValues[width * y + x] = y;
				indexes[width * y + x] = inPixels[width * y + x];
			}
		}
	}

	/**
	 * Accessor form of resetMapsArray.
	 */
	public void resetMapsFloat() {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				mapX.setValue(width * y + x, x);
				mapY.setValue(width * y + x, y);
				indexBuffer.setPixel(width * y + x, inBuffer.getPixel(width * y + x));
			}
		}
	}

}
