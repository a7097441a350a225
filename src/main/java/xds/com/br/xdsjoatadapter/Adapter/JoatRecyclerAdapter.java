/*
 * Shows JoatObject rows in a RecyclerView. onCreateViewHolder inflates a row's layout by using its
 * view type as the position. onBindViewHolder sets the row's bound object and wires click handlers
 * that report the row's current adapter position to the JoatRecyclerInterface.
 */
package xds.com.br.xdsjoatadapter.Adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import xds.com.br.xdsjoatadapter.ValueObjects.JoatObject;

/**
 * RecyclerView adapter over a list of JoatObject. The view type of a row is its position, so each
 * row inflates its own layout through data binding.
 */
public class JoatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected JoatRecyclerInterface joatRecyclerClickInterface;
    /**
     * This stays null until setData is called. Meanwhile getItemCount reports 0, so no row is
     * requested.
     */
    private List<JoatObject> data;

    /**
     * The interface may be null; clicks are then ignored.
     */
    public JoatRecyclerAdapter(JoatRecyclerInterface joatRecyclerClickInterface) {
        this.joatRecyclerClickInterface = joatRecyclerClickInterface;
    }

    /**
     * Replaces the whole list and redraws it.
     */
    public void setData(List<JoatObject> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<JoatObject> getData() {
        return data;
    }

    public JoatObject getItem(int position) {
        return data.get(position);
    }

    /**
     * The bound object of the row, or null when the position is NO_POSITION or the object is not
     * a T.
     */
    public <T> T getItemWithType(int position, Class<T> type) {
        if (position < 0) {
            return null;
        }
        Object bindingObject = getItem(position).getBindingObject();
        return type.isInstance(bindingObject) ? type.cast(bindingObject) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives every row its own type, so a holder is never reused
        // for another position. For example, row 3 has type 3, and onCreateViewHolder reads
        // getItem(3) for its layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getItem(viewType).getBindingRes(), parent, false);
        return new JoatRecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        JoatObject item = getItem(position);
        ViewDataBinding binding = ((JoatRecyclerViewHolder) holder).view;
        // Rows built with only a layout have no variable to set, so they are bound with no data.
        if (item.getBindingObjectID() != null) {
            binding.setVariable(item.getBindingObjectID(), item.getBindingObject());
        }
        // This applies the binding now rather than on the next frame, so the row is measured with
        // its data.
        binding.executePendingBindings();

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joatRecyclerClickInterface != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after rows move. It can be NO_POSITION (-1) while the row is
                    // being removed.
                    joatRecyclerClickInterface.itemRecyclerClick(holder.getAdapterPosition());
                }
            }
        });
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (joatRecyclerClickInterface != null) {
                    joatRecyclerClickInterface.itemRecyclerLongClick(holder.getAdapterPosition());
                    // Returning true consumes the long press, so no plain click follows. Returning
                    // false lets the view handle the press.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface JoatRecyclerInterface {
        void itemRecyclerClick(int position);

        void itemRecyclerLongClick(int position);
    }

    public static class JoatRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's binding so onBindViewHolder can set its variable without inflating
         * again.
         */
        public ViewDataBinding view;

        public JoatRecyclerViewHolder(ViewDataBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
