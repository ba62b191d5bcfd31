/*
 * Draws one poll answer as a rounded, bordered row: a container holds a progress bar, the option
 * title, an optional bullet and a percentage label, with a border view layered on top. Call
 * applyOptionStyle first so the size, paints and clip shape exist, then bind (or bindTitleOption)
 * to fill in text and show the bar either at once or animated. The view remembers displayedValue
 * so that animateToValue can tween from the last shown percentage. The draw override clips
 * everything, children included, to the rounded rectangle that onSizeChanged keeps in step with
 * the view's real size.
 */
package ui.poll.option

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import sdk.poll.core.dsl.createTextPollProgressBar
import sdk.poll.core.dsl.createTextView
import sdk.poll.core.dsl.setBackgroundWithoutPaddingChange
import sdk.poll.core.dsl.setupLayoutParams
import sdk.poll.core.dsl.setupRelativeLayoutParams
import sdk.poll.core.dsl.withColorAndStyle
import sdk.poll.core.model.resolveFont
import app.layout.block.ColorName
import app.layout.block.Layer
import sdk.poll.core.view.dpToPx
import sdk.poll.core.view.dpToPxF
import sdk.poll.core.view.toColorInt
import sdk.poll.core.view.widget.common.image.BackgroundDrawable
import app.vote.results.RoundBorderView
import app.vote.results.RoundRect

class PollOptionView(context: Context) : RelativeLayout(context) {

    companion object

    /**
     * Last percentage handed to showBarStatic, animateBar or animateToValue; animateToValue uses
     * it as its start point.
     */
    private var displayedValue = 0

    private val titleView = createTextView {
        id = ViewCompat.generateViewId()
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setLineSpacing(0f, 1f)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val textPadding = 16.dpToPx(resources.displayMetrics)
        setupRelativeLayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            marginStart = textPadding,
            marginEnd = textPadding
        ) {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
    }

    private val bulletView = createTextView {
        visibility = View.GONE
        maxLines = 1
        gravity = Gravity.CENTER_VERTICAL
        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setupRelativeLayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            marginStart = 8.dpToPx(resources.displayMetrics)
        ) {
            addRule(RelativeLayout.END_OF, titleView.id)
        }
    }

    /**
     * Stays hidden until bind makes it visible; its fill paint and height are set there.
     */
    private val barView = createTextPollProgressBar {
        visibility = View.GONE
    }

    private val percentView: AppCompatTextView = createTextView {
        id = ViewCompat.generateViewId()
        visibility = View.GONE
        maxLines = 1
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setLineSpacing(0f, 1f)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        val textPadding = 16.dpToPx(resources.displayMetrics)
        setupRelativeLayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            marginStart = textPadding,
            marginEnd = textPadding
        ) {
            // Sits at the right edge, so in a left-to-right row the title, bullet and percentage
            // read in that order.
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
    }

    private val borderView = RoundBorderView(context).also {
        it.setupRelativeLayoutParams(
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Setting a non-null drawable puts it on barContainer, not on this view; setting null keeps
     * whatever background was already there. A non-null value also stops onDraw from drawing the
     * rounded shape.
     */
    var backgroundImage: BackgroundDrawable? = null
        get() = field
        set(value) {
            field = value
            value?.let { setBackgroundWithoutPaddingChange(barContainer, it) }
        }

    /**
     * Replaced as a whole by layoutBackground; until then bind and the animators write to the
     * default pair.
     */
    private var paints: PaintPair = PaintPair()

    // Ease-in-out curve: x² / (2(x² - x) + 1)
    private val interpolator: TimeInterpolator = TimeInterpolator { input ->
        val squared = input * input
        // For example input 0.25 gives 0.0625 / 0.625 = 0.1, and input 0.5 gives 0.25 / 0.5 = 0.5,
        // so motion starts slow and is symmetric about the midpoint.
        squared / ((squared - input) * 2f + 1f)
    }

    /**
     * Order of addView sets z-order: the bar is drawn first, so the texts appear above the filled
     * part.
     */
    private val barContainer = RelativeLayout(context).also {
        it.addView(barView)
        it.addView(titleView)
        it.addView(percentView)
        it.addView(bulletView)
    }

    /**
     * The border view is added after the container so its stroke is drawn over the bar and text.
     */
    init {
        addView(barContainer)
        addView(borderView)
    }

    /**
     * Only styles and fills the title; it leaves the bar, percentage and bullet in whatever state
     * they were.
     */
    fun bindTitleOption(option: Layer) {
        titleView.setLineSpacing(0f, 1f)
        titleView.includeFontPadding = false
        titleView.text = option.textStyle.text
        titleView.textSize = option.textStyle.font.size
        titleView.setTextColor(option.textStyle.color.toColorInt())
        val resolved = resolveFont(option.textStyle.font.family)
        titleView.typeface = Typeface.create(resolved.family, resolved.style)
    }

    fun bind(
        value: Int,
        hasVote: Boolean,
        optionStyle: Layer,
        animateBar: Boolean,
        listWidth: Float?,
        topValue: Int
    ) {
        stylePercent(value, optionStyle)
        percentView.visibility = View.VISIBLE
        styleBullet(optionStyle)
        bulletView.visibility = if (hasVote) View.VISIBLE else View.GONE

        // Example at density 2 with a 1dp border and 48dp height: borderWidth 2px, border 4px,
        // height 96 + 4 = 100px.
        val borderWidth = optionStyle.border.width.dpToPx(resources.displayMetrics)
        val border = borderWidth * 2
        val height = optionStyle.height.dpToPx(resources.displayMetrics) + border
        // With no listWidth this falls back to the container's laid-out width, which is 0 before
        // the first layout pass, so the bar and title width would both collapse.
        val width = listWidth?.let { it.dpToPxF(resources.displayMetrics) - border } ?: barContainer.width
        barView.viewHeight = height.toFloat()
        barView.visibility = View.VISIBLE
        barView.fillPaint = paints.fill

        titleView.gravity = Gravity.CENTER_VERTICAL
        val textPadding = 16.dpToPx(titleView.resources.displayMetrics)

        titleView.text = optionStyle.textStyle.text

        // Replaces the params from construction, so the end margin is dropped and the title is
        // anchored left instead of start.
        titleView.setupRelativeLayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            marginStart = textPadding
        ) {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }

        // Caps the title so it can't run under the bullet and percentage; it then ellipsizes at
        // the end because of its setup.
        titleView.maxWidth = width - measureTextWidth(
            bulletView,
            percentView,
            hasVote,
            topValue
        )

        isClickable = false

        // Example: a voted option titled "Yes" at 40 reads "Your vote Yes, 40 percent".
        // setContentDescription(Int) overwrites this, so the later call wins.
        contentDescription = "" +
                (if (hasVote) "Your vote " else "") +
                optionStyle.textStyle.text +
                ", " +
                value +
                " percent"

        val fillAlphaFraction = optionStyle.fill.alpha
        // A fraction of 0.5 becomes 127 after truncation toward zero.
        val fillAlpha = (255 * fillAlphaFraction).toInt()
        if (animateBar) {
            animateBar(value, fillAlpha, width.toFloat())
        } else {
            showBarStatic(value, fillAlpha, width.toFloat(), height.toFloat())
        }
    }

    private fun styleBullet(optionStyle: Layer) {
        bulletView.text = "•"
        bulletView.textSize = optionStyle.textStyle.font.size
        bulletView.setLineSpacing(0f, 1f)
        bulletView.includeFontPadding = false
        bulletView.setTextColor(optionStyle.textStyle.color.toColorInt())
        val resolved = resolveFont(optionStyle.textStyle.font.family)
        bulletView.typeface = Typeface.create(resolved.family, resolved.style)
    }

    /**
     * The label is drawn 5% larger than the option font, e.g. 16sp becomes 16.8sp.
     */
    private fun stylePercent(value: Int, optionStyle: Layer) {
        val ratio = 1.05f
        percentView.textSize = optionStyle.textStyle.font.size * ratio
        percentView.text = "$value%"
        percentView.setLineSpacing(0f, 1f)
        percentView.includeFontPadding = false
        percentView.setTextColor(optionStyle.textStyle.color.toColorInt())
        val resolved = resolveFont(optionStyle.textStyle.font.family)
        percentView.typeface = Typeface.create(resolved.family, resolved.style)
    }

    private fun measureTextWidth(
        bullet: AppCompatTextView,
        percentView: AppCompatTextView,
        hasVote: Boolean,
        topValue: Int
    ): Int {
        // Measured unconstrained so the result is its natural single-line width, regardless of any
        // layout pass.
        bullet.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val textBeforePercent = if (hasVote) {
            bullet.measuredWidth + (bullet.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        } else {
            0
        }
        // Adds both percentage margins, 16dp each from construction, to whatever the bullet needs.
        val textBeforeMeFullWidth = textBeforePercent +
                (percentView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd +
                (percentView.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        val originalText = percentView.text

        // Measure with a fixed sample so the reserved width doesn't change while values animate
        if (topValue == 100) {
            percentView.text = "100%"
        } else {
            percentView.text = "88%"
        }

        percentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Restores the real label after measuring, so the sample text is never shown.
        percentView.text = originalText

        // Also reserves the title's start margin, giving the total horizontal space that is not
        // available to the title text.
        return textBeforeMeFullWidth +
                percentView.measuredWidth +
                (titleView.layoutParams as ViewGroup.MarginLayoutParams).marginStart
    }

    // Two entries further on, falling back to Black when out of range
    private fun ColorName.offsetColor(): ColorName {
        // Example: an entry at ordinal 3 maps to ordinal 5; if fewer than six entries exist, Black
        // is returned.
        val colors = ColorName.values()
        val index = this.ordinal + 2
        return colors.getOrElse(index) { ColorName.Black }
    }

    private fun showBarStatic(value: Int, fillAlpha: Int, width: Float, height: Float) {
        displayedValue = value

        barView.viewHeight = height
        // The bar length is a share of the width, e.g. 600px at 25 gives 150px.
        barView.barValue = width / 100 * value
        barView.visibility = View.VISIBLE
        percentView.alpha = 1f
        paints.fill.alpha = fillAlpha
        bulletView.alpha = 1f
        percentView.text = "$value%"
    }

    /**
     * Unlike showBarStatic, this does not set barView.viewHeight here; bind has already set it.
     */
    private fun animateBar(value: Int, fillAlpha: Int, width: Float) {
        displayedValue = value
        bulletView.alpha = 1f
        // Pixels per percentage point, used to turn each animated value into a bar length.
        val scale = width / 100

        val animAlpha = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 750L
            addUpdateListener { percentView.alpha = it.animatedFraction }
        }

        // Runs for only 50ms, so the fill colour reaches full opacity long before the bar finishes
        // growing from 0.
        val animColor = ValueAnimator.ofInt(0, fillAlpha).apply {
            duration = 50L
            addUpdateListener { paints.fill.alpha = it.animatedValue as Int }
        }

        val animValue = ValueAnimator.ofFloat(0f, value.toFloat()).apply {
            duration = 1000L
            addUpdateListener {
                val animated = it.animatedValue as Float
                percentView.text = "${animated.toInt()}%"
                barView.barValue = scale * animated
            }
        }

        // The set's interpolator replaces each child's own, so all three share the ease-in-out
        // curve over their different durations.
        AnimatorSet().apply {
            playTogether(animAlpha, animColor, animValue)
            interpolator = this@PollOptionView.interpolator
            start()
        }
    }

    /**
     * Built by setRoundRect from the latest RoundRect; null until applyOptionStyle runs, so draw
     * does no clipping before then.
     */
    private var clipPath: Path? = null
    private var roundRectShape: RoundRect? = null

    /**
     * Sets the view's height to the option height plus the border on both sides and insets
     * barContainer by the border width, so the bar fills only the area inside the stroke.
     */
    fun applyOptionStyle(optionStyle: Layer) {
        val optionHeight = optionStyle.height.dpToPx(resources.displayMetrics)
        val padding = optionStyle.margin.dpToPx(resources.displayMetrics)
        val borderWidth = optionStyle.border.width.dpToPx(resources.displayMetrics)

        gravity = Gravity.CENTER_VERTICAL
        alpha = optionStyle.alpha.toFloat()
        setBackgroundColor(Color.TRANSPARENT)

        setupLayoutParams(
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = optionHeight + (borderWidth * 2),
            marginTop = padding
        )

        barContainer.setupRelativeLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = optionHeight
            marginStart = borderWidth
            marginEnd = borderWidth
            topMargin = borderWidth
            bottomMargin = borderWidth
        }

        // Runs while width and height may still be 0, so the rectangle built here is only correct
        // once onSizeChanged rebuilds it.
        layoutBackground(optionStyle)
    }

    /**
     * Starts from displayedValue, so a view never bound animates up from 0.
     */
    fun animateToValue(newValue: Int) {
        ValueAnimator.ofFloat(displayedValue.toFloat(), newValue.toFloat()).apply {
            duration = 1000L
            addUpdateListener {
                val v = it.animatedValue as Float
                percentView.text = "${v.toInt()}%"
                // Read on every frame, so a width change during the animation is picked up right
                // away.
                val scale = barContainer.width.toFloat() / 100
                barView.barValue = scale * v
            }
            interpolator = this@PollOptionView.interpolator
            start()
        }

        // Updated at once rather than when the animation ends, so a second call starts from this
        // target and not from the frame on screen.
        displayedValue = newValue
    }

    /**
     * Clipping before super.draw applies the rounded shape to the background, the children and the
     * border view alike.
     */
    override fun draw(canvas: Canvas?) {
        clipPath?.let { canvas?.clipPath(it) }
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        roundRectShape?.let {
            // Returns from onDraw entirely when there is no rectangle to draw.
            it.rectF ?: return
            if (backgroundImage == null) {
                canvas.drawRoundRect(it.rectF, it.borderRadius, it.borderRadius, paints.outline)
            }
        }
    }

    private fun layoutBackground(optionStyle: Layer) {
        // The corner radius can't exceed half the option height
        val radiusPx = if (optionStyle.border.radius > optionStyle.height.toFloat() / 2) {
            optionStyle.height / 2
        } else optionStyle.border.radius

        val style = optionStyle.copy(
            border = optionStyle.border.copy(
                radius = radiusPx
            )
        )

        val radius = style.border.radius.dpToPx(resources.displayMetrics).toFloat()
        val strokeWidth = style.border.width.dpToPx(resources.displayMetrics).toFloat()

        val paint = Paint().withColorAndStyle(
            style.background.color.toColorInt(),
            Paint.Style.FILL
        )

        val pollPaint = Paint()
            .withColorAndStyle(
                style.fill.toColorInt(),
                Paint.Style.FILL
            )

        // The new fill paint takes effect on the bar only after bind assigns paints.fill to
        // barView again.
        paints = PaintPair(paint, pollPaint)

        // Uses the current size; at 0×0 the clip path is empty until the size changes.
        val newRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        setRoundRect(
            RoundRect(
                rectF = newRectF,
                borderRadius = radius,
                borderWidth = strokeWidth,
            )
        )

        // The border view receives the clamped radius, so its stroke follows the same corners as
        // the clip.
        borderView.border = style.border
    }

    private fun setRoundRect(roundRect: RoundRect?) {
        this.roundRectShape = roundRect

        // A null shape clears roundRectShape but leaves the previous clip path in place.
        roundRect ?: return
        clipPath = Path().apply {
            addRoundRect(
                roundRect.rectF,
                roundRect.borderRadius,
                roundRect.borderRadius,
                Path.Direction.CW
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the rectangle and clip path at the new size, keeping radius and stroke; it does
        // nothing before applyOptionStyle has set a shape.
        setRoundRect(roundRectShape?.copy(rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())))
    }

    /**
     * Replaces the description that bind set, keeping only the title text and the option number.
     */
    fun setContentDescription(optionNumber: Int) {
        contentDescription = "${titleView.text}. Option $optionNumber"
    }

}
