/*
 * A vertical LinearLayout that inflates an arrow layout and shows an HTML title, an optional HTML
 * subtitle and an arrow built from several child layouts that share one tint. The constructor
 * reads the title, subtitle, color and arrow size from XML attributes and looks up the child
 * views. Only then does it run the setters, since each setter writes straight to those children.
 * While a finger is down or moving, onTouchEvent paints a darker copy of the color; on any other
 * action it repaints the stored arrowColor.
 */
package app.domain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;

import com.aimobappdz.cruo.R;

public class ArrowTextView extends LinearLayout {

    public ColorStateList arrowColor;
    public String title;
    public String subtitle;

    public TextView titleView,subtitleView;

    public LinearLayout corpLayout,queuLayout,widthLayout,heightLayout;


    /**
     * These are the default states used when no arrowColor is given. A ColorStateList picks the
     * first spec that matches the view's state, so an enabled view resolves to blue and a disabled
     * one to black. With no empty spec, the list's default color is the first entry, blue, which
     * is what corpLayout gets.
     */
    public int[][] stateList={
            new int[] {android.R.attr.state_enabled},
            new int[] {-android.R.attr.state_enabled},
            new int[] {-android.R.attr.state_checked},
            new int[] {android.R.attr.state_pressed},

    };

    public int[] stateColors={
            Color.BLUE,
            Color.BLACK,
            Color.RED,
            Color.GREEN,
    };

    /**
     * This single-entry spec is used for lists built from one color, as in setArrowcolor and the
     * touch highlight; such a list's default color is that one color.
     */
    public int[][] enabledStates={
            new int[] {android.R.attr.state_enabled}
    };

    /**
     * Both sizes are in pixels. A height of 0 is a literal zero height in LayoutParams, not wrap
     * or match.
     */
    public int arrowWidth=15;
    public int arrowHeight=0;

    public ArrowTextView(Context context , AttributeSet attributeSet) {
        super(context,attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.arrow_layout,this,true);
        // The TypedArray is recycled in finally even if a read throws, so nothing may read from it
        // afterwards.
        TypedArray typedArray=context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ArrowTextView, 0, 0);
        try {
            title=typedArray.getString(R.styleable.ArrowTextView_title);
            subtitle=typedArray.getString(R.styleable.ArrowTextView_subtitle);
            arrowColor=typedArray.getColorStateList(R.styleable.ArrowTextView_arrowColor);
            arrowWidth=typedArray.getDimensionPixelSize(R.styleable.ArrowTextView_arrowWidth,15);
            arrowHeight=typedArray.getDimensionPixelSize(R.styleable.ArrowTextView_arrowHeight,0);
        }finally {
            typedArray.recycle();
        }
        titleView=findViewById(R.id.arrowtitle);
        subtitleView=findViewById(R.id.arrowdesc);
        corpLayout=findViewById(R.id.corp);
        queuLayout=findViewById(R.id.queu);
        // widthLayout and heightLayout are looked up by the same id, so setArrowWidth and
        // setArrowHeight resize one view.
        widthLayout=findViewById(R.id.pic);
        heightLayout=findViewById(R.id.pic);

        // The setters run after the lookups because each writes to a child view.
        // setArrowcolorState also turns a missing arrowColor into the default blue and black list.
        setTitle(title);
        setSubtitle(subtitle);
        setArrowcolorState(arrowColor);
        setArrowWidth(arrowWidth);
        setArrowHeight(arrowHeight);

        // Being clickable lets the base onTouchEvent return true on ACTION_DOWN, so this view
        // keeps receiving the MOVE and UP events that drive the highlight and its reset.
        setClickable(true);
        setFocusable(true);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The darkened list is never stored in arrowColor. Each MOVE therefore darkens from the
        // original color, and any other action, such as UP or CANCEL, restores it.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                int color = arrowColor.getDefaultColor();
                int alpha = Color.alpha(color);
                // Each channel is scaled by 0.8 and rounded while alpha is kept; for 0xFF3366CC
                // the channels 51, 102 and 204 become 41, 82 and 163.
                int darkenedRed=Math.round(Color.red(color) * 0.8f);
                int darkenedGreen=Math.round(Color.green(color) * 0.8f);
                int darkenedBlue=Math.round(Color.blue(color) * 0.8f);
                color=Color.argb(alpha,
                                 Math.min(darkenedRed, 255),
                                 Math.min(darkenedGreen, 255),
                                 Math.min(darkenedBlue, 255));

                ColorStateList stateList = new ColorStateList(enabledStates, new int[]{color});
                subtitleView.setTextColor(stateList);
                ViewCompat.setBackgroundTintList(queuLayout, stateList);
                ViewCompat.setBackgroundTintList(widthLayout, stateList);
                corpLayout.setBackgroundColor(stateList.getDefaultColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setArrowcolorState(arrowColor);
        }
        return super.onTouchEvent(event);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // A null subtitle is rendered as empty text, and HTML markup in the string is shown as
        // styled text.
        subtitleView.setText(HtmlCompat.fromHtml(subtitle != null ? subtitle : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        // A null or empty subtitle hides the view with GONE, so it takes no space in the vertical
        // layout.
        if (subtitle != null && !subtitle.isEmpty()) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(HtmlCompat.fromHtml(title != null ? title : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
    public void setArrowHeight(int height){
        try {
            ViewGroup.LayoutParams layoutParams = heightLayout.getLayoutParams();
            layoutParams.height=height;
            heightLayout.setLayoutParams(layoutParams);
            // The field is updated last, so if the lookup or layout change throws, arrowHeight
            // keeps the previous size.
            this.arrowHeight = height;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setArrowWidth(int width) {
        try {
            ViewGroup.LayoutParams layoutParams = widthLayout.getLayoutParams();
            layoutParams.width=width;
            widthLayout.setLayoutParams(layoutParams);
            // queuLayout is given the same LayoutParams object, so it takes the same width as
            // widthLayout.
            queuLayout.setLayoutParams(layoutParams);
            this.arrowWidth = width;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setArrowcolor(int color) {
        try {
            // The argument is a color resource id, not a color value; it is resolved against the
            // context before being wrapped in a single-state list.
            color=ContextCompat.getColor(getContext(),color);
            ColorStateList stateList = new ColorStateList(enabledStates, new int[]{color});
            subtitleView.setTextColor(stateList);
            ViewCompat.setBackgroundTintList(queuLayout,stateList);
            ViewCompat.setBackgroundTintList(widthLayout, stateList);
            corpLayout.setBackgroundColor(stateList.getDefaultColor());
            this.arrowColor = stateList;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setArrowcolorState(ColorStateList arrowcolor) {
        try {
            // A null list falls back to the default list built from stateList and stateColors, and
            // that fallback is what gets stored in arrowColor.
            if (arrowcolor == null) {
                arrowcolor = new ColorStateList(stateList, stateColors);
            }
            subtitleView.setTextColor(arrowcolor);
            ViewCompat.setBackgroundTintList(queuLayout, arrowcolor);
            ViewCompat.setBackgroundTintList(widthLayout, arrowcolor);
            // corpLayout takes a plain background color, so it shows only the list's default color
            // and does not follow state changes.
            corpLayout.setBackgroundColor(arrowcolor.getDefaultColor());
            this.arrowColor = arrowcolor;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
