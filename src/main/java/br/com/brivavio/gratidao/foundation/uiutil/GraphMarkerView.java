package br.com.brivavio.gratidao.foundation.uiutil;

import android.content.Context;
import android.widget.TextView;

import br.com.brivavio.gratidao.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker that shows the highlighted day's humor, 0 to 100, centred above its point.
 */
public class GraphMarkerView extends MarkerView {

    private TextView outletMarkerText;

    public GraphMarkerView( Context context, int layoutResource ) {
        super( context, layoutResource );
        outletMarkerText = findViewById( R.id.outletMarkerText );
    }

    @Override
    public void refreshContent( Entry e, Highlight highlight ) {
        // The humor of a day can be an average, so it is rounded to the whole number the app shows.
        outletMarkerText.setText( String.valueOf( Math.round( e.getY() ) ) );
        super.refreshContent( e, highlight );
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF( -( getWidth() / 2f ), -getHeight() );
    }
}
