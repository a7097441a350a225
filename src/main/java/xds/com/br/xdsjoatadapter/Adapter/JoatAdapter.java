package xds.com.br.xdsjoatadapter.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

/**
 * ListView adapter over a list of JoatObject. Subclasses build each row in getView, inflating
 * getBindingRes() with getInflater().
 */
public abstract class JoatAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<JoatObject> data;

    public JoatAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws it.
     */
    public void setData(List<JoatObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The bound object of the row, or null when the position is negative or the object is not a T.
     */
    public <T> T getItemWithType(int position, Class<T> type) {
        if (position < 0) {
            return null;
        }
        Object bindingObject = data.get(position).getBindingObject();
        return type.isInstance(bindingObject) ? type.cast(bindingObject) : null;
    }
}
