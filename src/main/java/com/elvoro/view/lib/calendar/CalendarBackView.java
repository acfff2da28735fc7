/*
 * Square calendar-cell view that paints the ring described by a CalendarArcData. setTimeData must
 * be called before the view is first drawn, because onDraw dereferences arcData, arcBounds and the
 * paints. setTimeData picks paints and bounds for the mode and has the data build its segment
 * lists. onDraw then tints the cell for marked or selected state and draws each segment with its
 * own canvas rotation.
 */
package com.elvoro.view.lib.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/*******************************************************************************
 *
 * @fileName       CalendarBackView.java
 * @className      com.elvoro.view.lib.calendar.CalendarBackView
 * @description    定制实现带圆弧背景/选中/标记绘制的日历格子 View。
 *                 根据 CalendarArcData 在 onDraw 时绘制不同模式（纯 Arc / Gradient）的背景色与遮罩。
 *******************************************************************************/
public class CalendarBackView extends View {
	
	private CalendarArcData arcData;
	private float cellWidth;
	/**
	 * In MODE_GRADIENT this same RectF object is stored in every rects entry through buildArcs.
	 * The set calls in onDraw therefore also resize those segments.
	 */
	private RectF arcBounds;
	private Paint arcPaint;
	private Paint overlayPaint;
	private int viewSize;

	/*******************************************************************************
	 * @description 实例化 CalendarBackView 对象
	 * @param context Context
	 ******************************************************************************/
	public CalendarBackView(Context context) {
		super(context);
		WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// One seventh of the display width, with integer division, e.g. 1080 / 7 = 154. It is used
		// only to place the gradient centres.
		cellWidth = window.getDefaultDisplay().getWidth() / 7;
	}

	/*******************************************************************************
	 * @description 实例化 CalendarBackView 对象
	 * @param context Context
	 ******************************************************************************/
	public CalendarBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		cellWidth = wm.getDefaultDisplay().getWidth() / 7;
	}

	/*******************************************************************************
	 * @description 绘制当前日历格子的圆弧背景
	 * @param canvas 画布
	 ******************************************************************************/
	@Override
	protected void onDraw(Canvas canvas) {
		// Disabled days draw nothing at all, not even the marked or selected tint.
		if (arcData.isEnabled()) {
			if (arcData.getMode() == CalendarArcData.MODE_ARC) {
				// Bounds are recomputed from the latest measured size on every draw. Wedges use a
				// 4/6 inset; the ring uses 10/12 so its 10-pixel stroke stays inside the view.
				arcBounds.set(4, 4, viewSize - 6, viewSize - 6);
			} else if (arcData.getMode() == CalendarArcData.MODE_GRADIENT) {
				arcBounds.set(10, 10, viewSize - 12, viewSize - 12);
				// Draws the full 360 degree background ring under the gradient segments.
				canvas.drawArc(arcBounds, 0, 360, false, overlayPaint);
			}
			
			// Marked takes precedence over selected. drawColor tints the whole canvas after the
			// background ring and before the segments, so the segments stay on top of the tint.
			if (arcData.isMarked()) {
				canvas.drawColor(CalendarArcData.COLOR_OVERLAY_LIGHT);
			} else if (arcData.isSelected()) {
				canvas.drawColor(CalendarArcData.COLOR_OVERLAY_DARK);
			}
			
			for (int i = 0; i < arcData.getArcTypes().size(); i++) {
				// save/restore limits each rotation to a single segment, so the rotations do not
				// add up across iterations.
				canvas.save();
				// Rotates about ((viewSize - 2) / 2) on both axes, using integer division; a
				// 100-pixel view pivots at 49.
				canvas.rotate(arcData.getStartAngles().get(i), (viewSize - 2) / 2, (viewSize - 2) / 2);
				if (arcData.getMode() == CalendarArcData.MODE_ARC) {
					arcPaint.setColor(arcData.getColors().get(i));
					canvas.drawArc(arcBounds, arcData.getArcTypes().get(i), arcData.getSweepLengths().get(i), true, arcPaint);
				} else if (arcData.getMode() == CalendarArcData.MODE_GRADIENT) {
					arcPaint.setShader(arcData.getGradients().get(i));
					canvas.drawArc(arcData.getRects().get(i), arcData.getArcTypes().get(i), arcData.getSweepLengths().get(i), false, arcPaint);
				}
				canvas.restore();
			}
		}
	}

	/*******************************************************************************
	 * @description 执行测量并确定期尺寸
	 * @param widthMeasureSpec 宽度测量说明
	 * @param heightMeasureSpec 高度测量说明
	 ******************************************************************************/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the width spec is used, and the height is set equal to it, which keeps the cell
		// square.
		viewSize = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(viewSize, viewSize);
	}

	/*******************************************************************************
	 * @description 设置绘制所需的 CalendarArcData 并构建绘制尺寸、坐标
	 * @param arcData 圆弧数据容器对象
	 ******************************************************************************/
	public void setTimeData(CalendarArcData arcData) {
		this.arcData = arcData;
		
		if (arcData.getMode() == CalendarArcData.MODE_ARC) {
			arcPaint = new Paint();
			arcPaint.setStyle(Paint.Style.FILL);
			arcPaint.setAntiAlias(true);
			arcPaint.setColor(Color.GRAY);
			// viewSize is still 0 if the view has not been measured yet. onDraw resets these
			// bounds from the measured size.
			arcBounds = new RectF(4, 4, viewSize - 6, viewSize - 6);
		} else if (arcData.getMode() == CalendarArcData.MODE_GRADIENT) {
			arcPaint = new Paint();
			arcPaint.setStyle(Paint.Style.STROKE);
			arcPaint.setStrokeWidth(10);
			arcPaint.setAntiAlias(true);
			arcPaint.setColor(Color.GRAY);
			overlayPaint = new Paint();
			overlayPaint.setStyle(Paint.Style.STROKE);
			overlayPaint.setStrokeWidth(10);
			overlayPaint.setAntiAlias(true);
			overlayPaint.setColor(-1427116049);
			arcBounds = new RectF(10, 10, viewSize - 12, viewSize - 12);
		} else {
			return;
		}
		
		arcData.buildArcs(cellWidth, arcBounds);
	}
}
