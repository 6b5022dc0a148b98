/*
 * Provides a seek bar that snaps to a fixed list of values. setValues scales each float by 100,
 * shifts it by the scaled minimum and stores the results as integer steps; the last step also
 * becomes the bar's max. onDraw moves the track near the bottom and draws a dot with a text under
 * every step. Unless the user is dragging, it also draws a rounded bubble with text over the
 * current step. When a drag ends, the raw progress snaps to the nearest step and the listener gets
 * that step's index. Steps and both text lists must be set before the first draw, since drawing
 * indexes the texts by step position.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.R;

public class DiscreteSeekBar extends AppCompatSeekBar
                             implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Which edge the bubble was clamped against. RIGHT means it overflowed the left edge and was
	 * pinned at x 0, so its text starts at the left padding. LEFT means it was pinned at the right
	 * edge. NONE means it stays centred on the step.
	 */
	private enum BubbleSide
	{
		LEFT,
		RIGHT,
		NONE
	}

	/**
	 * Receives the position in the step list of the value the bar settled on, not the value
	 * itself.
	 */
	public interface OnPositionChangeListener
	{
		void onPositionChanged(int position);
	}

	private Paint dotPaint;

	private Paint bubbleTextPaint;
	private Paint belowTextPaint;
	private Paint bubblePaint;

	private Rect bubbleTextBounds;
	private Rect belowTextBounds;

	/**
	 * Indexed by step position: aboveTexts feeds the bubble and belowTexts the labels under each
	 * dot.
	 */
	private List<String> aboveTexts;
	private List<String> belowTexts;
	/**
	 * Список разбивок: предел слева всегда равен 0
	 */
	private List<Integer> steps;

	/**
	 * Gap between the view's bottom edge and the bottom of the track, applied on every draw.
	 */
	private int bottomPadding;

	private int aboveTextsBottomMargin;
	private int belowTextsTopMargin;
	private int aboveTextsPaddingLeft;
	private int aboveTextsPaddingRight;
	private int aboveTextsPaddingTop;
	private int aboveTextsPaddingBottom;
	private int bubbleTriangleWidth;

	/**
	 * Минимальное значение, масштабированное в 100 раз; на него смещаются
	 * переданные значения
	 */
	private int minScaledValue;
	/**
	 * The step the bubble is drawn over, in scaled and shifted units. It is kept apart from the
	 * SeekBar's own progress, which moves freely while dragging.
	 */
	private int progress;

	/**
	 * True from the start to the end of a touch drag; the bubble is hidden for that time.
	 */
	private boolean tracking;

	private OnPositionChangeListener positionListener;

	public DiscreteSeekBar(Context context)
	{
		super(context);
		init();
	}

	public DiscreteSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Track and thumb bounds are reset before super.onDraw so the base class paints them at the
	 * adjusted place; dots, labels and the bubble come after so they lie on top.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		adjustTrackAndThumbBounds();

		super.onDraw(canvas);

		drawDotsAndBelowTexts(canvas);

		if (!tracking)
		{
			drawBubble(canvas);
		}
	}

	/**
	 * Width comes straight from the spec; height is the fixed dimension unless the parent demands
	 * an exact height.
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
		int heightMeasureSpec)
	{
		int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int h = getResources().getDimensionPixelSize(
			R.dimen.discrete_seek_bar_height);

		switch (measureHeight)
		{
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.AT_MOST:
			{
				h = h;
				break;
			}

			case MeasureSpec.EXACTLY:
			{
				h = heightSize;
				break;
			}
		}

		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
	}

	/**
	 * Intermediate progress during a drag is ignored; snapping happens only when tracking stops.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar,
		int progress, boolean fromUser)
	{

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		tracking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		tracking = false;

		// Example: with steps 0, 50, 150 and a raw progress of 120, the result is 150, because 120
		// is 70 from 50 and 30 from 150. The listener then gets index 2.
		progress = nearestValue(seekBar.getProgress());
		setProgress(progress);

		if (positionListener != null)
		{
			positionListener.onPositionChanged( indexOfValue(progress) );
		}
	}

	private void init()
	{
		// The bar is its own change listener, so setting another OnSeekBarChangeListener replaces
		// this one and stops the snapping.
		setOnSeekBarChangeListener(this);

		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(
			ContextCompat.getColor(getContext(),
			R.color.color_sberbank_spasibo));
		dotPaint.setStyle(Paint.Style.FILL);

		bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bubbleTextPaint.setTextSize(getResources().
			getDimensionPixelSize(R.dimen.
				discrete_seek_bar_above_texts_size));
		bubbleTextPaint.setColor(Color.WHITE);
		bubbleTextPaint.setStyle(Paint.Style.FILL);

		belowTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		belowTextPaint.setTextSize(getResources().
			getDimensionPixelSize(R.dimen.
				discrete_seek_bar_above_texts_size));
		belowTextPaint.setColor(
			ContextCompat.getColor(getContext(),
				R.color.
					color_sberbank_spasibo));
		belowTextPaint.setStyle(Paint.Style.FILL);

		bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bubblePaint.setColor(ContextCompat.getColor(getContext(),
			R.color.color_sberbank_spasibo));
		bubblePaint.setStyle(Paint.Style.FILL);

		bubbleTextBounds = new Rect();
		belowTextBounds = new Rect();

		bottomPadding = getResources().getDimensionPixelSize(
			R.dimen.discrete_seek_bar_progress_and_thumb_bottom_padding);

		int padding = getResources().getDimensionPixelSize(
			R.dimen.discrete_seek_bar_inner_horizontal_padding);
		// Horizontal padding defines the track width used by getDotX. Vertical padding is zero
		// because adjustTrackAndThumbBounds places the track vertically.
		setPadding(padding, 0, padding, 0);

		aboveTextsBottomMargin = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_above_texts_bottom_margin);

		belowTextsTopMargin = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_below_texts_top_margin);

		aboveTextsPaddingLeft = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_above_texts_padding_left);
		aboveTextsPaddingRight = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_above_texts_padding_right);

		aboveTextsPaddingTop = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_above_texts_padding_top);
		aboveTextsPaddingBottom = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_above_texts_padding_bottom);

		bubbleTriangleWidth = getResources().getDimensionPixelOffset(
			R.dimen.discrete_seek_bar_bubble_triangle_width);
	}

	/**
	 * Keeps the track's left and right, gives it its intrinsic height and lifts its bottom
	 * bottomPadding above the view's bottom; the thumb keeps its height and is centred on the
	 * track. Example: view height 100, intrinsic height 4, bottomPadding 20 gives a track from 76
	 * to 80 with centre 78, and a 30 px thumb spanning 63 to 93.
	 */
	private void adjustTrackAndThumbBounds()
	{
		Rect trackBounds = getProgressDrawable().getBounds();

		int left = trackBounds.left;
		int top = getHeight() - getProgressDrawable().getIntrinsicHeight() - bottomPadding;
		int right = trackBounds.right;
		int bottom = getHeight() - bottomPadding;

		getProgressDrawable().setBounds(left, top, right, bottom);

		//Настройка позиции палочки
		Rect thumbBounds = getThumb().getBounds();

		int thumbHeight = thumbBounds.height();
		int verticalCenter = (int) getProgressDrawable().getBounds().centerY();

		int halfHeight = thumbHeight / 2;
		getThumb().setBounds(thumbBounds.left,
			verticalCenter-halfHeight,
			thumbBounds.right,
			verticalCenter+halfHeight);
	}

	/**
	 * The first and last entries become min and max, so the list needs at least one entry in
	 * ascending order. Example: 1.5, 2.0, 3.25 scale to 150, 200, 325 and are stored as steps 0,
	 * 50, 175 with max 175; progress starts at step 0.
	 */
	public void setValues(List<Float> steps)
	{
		setMinValue(steps.get(0));
		setMaxValue(steps.get(steps.size() - 1));

		this.steps = new ArrayList<>(steps.size());

		for (Float step : steps)
		{
			this.steps.add(toScaledValue(step) - minScaledValue);
		}

		progress = toScaledValue(steps.get(0)) - minScaledValue;
	}

	/**
	 * Has to run before setMaxValue, because the max is stored relative to this scaled minimum.
	 */
	public void setMinValue(float value)
	{
		this.minScaledValue = toScaledValue(value);
	}

	public void setMaxValue(float value)
	{
		setMax(toScaledValue(value) - minScaledValue);
	}

	/**
	 * Keeps two decimals: 1.234 becomes 123. Values closer together than 0.005 can land on the
	 * same step.
	 */
	private int toScaledValue(float value)
	{
		return Math.round(value * 100);
	}

	public void setAboveTrackTexts(List<String> titles)
	{
		this.aboveTexts = titles;
	}

	public void setBelowTrackTexts(List<String> texts)
	{
		this.belowTexts = texts;
	}

	/**
	 * Scans neighbouring step pairs for the interval that holds value. A tie goes to the upper
	 * step because the comparison is strict. A value outside every interval, or fewer than two
	 * steps, yields 0, the first step.
	 */
	private int nearestValue(int value)
	{
		for (int i = 0; i < steps.size() - 1; i++)
		{
			int prevValue = steps.get(i);
			int nextValue = steps.get(i + 1);

			if (value < prevValue || value > nextValue) continue;

			if (Math.abs(value - prevValue) < Math.abs(value - nextValue))
			{
				return prevValue;

			} else
				{
				return nextValue;
			}
		}

		return 0;
	}

	/**
	 * Each dot is centred on the track at its step's x. Its label is centred horizontally on the
	 * dot, with the baseline belowTextsTopMargin plus the text height below the track centre.
	 */
	private void drawDotsAndBelowTexts(Canvas canvas)
	{
		for (int stepValue : steps)
		{
			float x = getDotX(stepValue);
			float y = getDotY();

			canvas.drawCircle(x, y, getDotRadius(), dotPaint);

			String text = getBelowText(stepValue);
			measureBelowText(text);

			float tX = x - belowTextBounds.width() / 2;
			int tY = belowTextsTopMargin + belowTextBounds.height();
			canvas.drawText(text, tX, y + tY, belowTextPaint);
		}
	}

	/**
	 * The text baseline sits aboveTextsBottomMargin plus the text height above the track centre,
	 * centred on the step's x. If the bubble box had to be clamped to an edge, the text moves with
	 * it instead of staying centred.
	 */
	private void drawBubble(Canvas canvas)
	{
		float x = getDotX(progress);
		float y = getDotY();

		String text = getAboveText(this.progress);
		measureBubbleText(text);

		float tX = x - bubbleTextBounds.width() / 2;
		float tY = y - aboveTextsBottomMargin - bubbleTextBounds.height();

		BubbleSide side = drawBubbleAndGetSide(canvas, x, y, tX, tY);

		switch (side)
		{
			case LEFT:
			{
				tX = getWidth() - bubbleTextBounds.width() -
					aboveTextsPaddingRight;
				break;
			}

			case RIGHT:
			{
				tX = aboveTextsPaddingLeft;
				break;
			}
		}

		canvas.drawText(text, tX, tY, bubbleTextPaint);
	}

	/**
	 * The box is the text bounds grown by the four paddings. If it crosses the left edge (checked
	 * first) or the right edge, it is slid to fit, keeping its width; e.g. a 100 wide box starting
	 * at -10 becomes 0 to 100 with side RIGHT. The pointer triangle stays at the step's x whatever
	 * the clamping, with its tip half a box height above the track centre.
	 */
	private BubbleSide drawBubbleAndGetSide(Canvas canvas,
		float x, float y, float tX, float tY)
	{
		float left = tX - (aboveTextsPaddingLeft);
		float right = tX + bubbleTextBounds.width() +
			(aboveTextsPaddingRight);

		float top = tY - bubbleTextBounds.height() -
			(aboveTextsPaddingTop);

		float bottom = tY + (aboveTextsPaddingBottom);

		boolean isLeftOutOfBounds = left < 0;
		boolean isRightOutOfBounds = right > getWidth();

		BubbleSide side = BubbleSide.NONE;

		float w = right - left;

		if (isLeftOutOfBounds)
		{
			side = BubbleSide.RIGHT;

			left = 0;
			right = w;

		} else if (isRightOutOfBounds)
		{
			side = BubbleSide.LEFT;

			left = getWidth() - w;
			right = getWidth();
		}

		RectF rect = new RectF(left, top, right, bottom);
		canvas.drawRoundRect(rect,
			rect.height() / 2, rect.height() / 2, bubblePaint);

		PointF a = new PointF(x - bubbleTriangleWidth / 2, rect.bottom),
			b = new PointF(x + bubbleTriangleWidth / 2, rect.bottom),
			c = new PointF(x, y - rect.height() * 0.5f);

		drawTriangle(canvas, a, b, c);

		return side;
	}

	private void drawTriangle(Canvas canvas,
		PointF a, PointF b, PointF c)
	{
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);

		path.lineTo(a.x, a.y);
		path.lineTo(b.x, b.y);
		path.lineTo(c.x, c.y);
		path.lineTo(a.x, a.y);

		path.close();

		canvas.drawPath(path, bubblePaint);
	}

	private int getMaxValue()
	{
		return steps.get(steps.size() - 1);
	}

	private float getTrackWidth()
	{
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private float getDotRadius()
	{
		// 30% of half the thumb height; a 30 px thumb gives a 4.5 px radius.
		return (getThumb().getBounds().height() / 2) * 0.3f;
	}

	/**
	 * Maps a shifted value linearly onto the padded track. Example: max 175, track width 350, left
	 * padding 20 and value 50 give 50 / 175 * 350 + 20 = 120.
	 */
	private float getDotX(int value)
	{
		return value / (float) getMaxValue()
			* getTrackWidth() + getPaddingLeft();
	}

	private float getDotY()
	{
		return getProgressDrawable().getBounds().centerY();
	}

	private String getBelowText(int value)
	{
		return belowTexts.get( indexOfValue(value) );
	}

	private String getAboveText(int value)
	{
		return aboveTexts.get( indexOfValue(value) );
	}

	private void measureBelowText(String text)
	{
		belowTextPaint.getTextBounds(text, 0, text.length(), belowTextBounds);
	}

	private void measureBubbleText(String text)
	{
		bubbleTextPaint.getTextBounds(text, 0, text.length(), bubbleTextBounds);
	}

	/**
	 * Needs an exact match; any other value falls back to index 0, so an off-step value shows the
	 * first step's texts and reports position 0.
	 */
	private int indexOfValue(int value)
	{
		for (int i = 0; i < steps.size(); i++)
		{
			if ( steps.get(i) == value )
			{
				return i;
			}
		}
		return 0;
	}

	public void setOnPositionChangeListener(OnPositionChangeListener listener)
	{
		positionListener = listener;
	}

	/**
	 * The value is not snapped: if it isn't one of the steps, the bubble sits at its exact x but
	 * shows the texts of index 0.
	 */
	public void setCurrentValue(Float value)
	{
		progress = toScaledValue(value) - minScaledValue;
		setProgress(progress);
	}

	public void setCurrentValueAndNotify(Float value, boolean notify)
	{
		setCurrentValue(value);
		if (notify && positionListener != null)
		{
			// The reported index comes from snapping the SeekBar's progress, so an off-step value
			// is reported as its nearest step.
			positionListener.onPositionChanged( indexOfValue(nearestValue(getProgress())) );
		}
	}
}
