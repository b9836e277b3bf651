/*
 * Holds a list of PublicNpc and a click callback, each replaceable through a setter. setPublicNpcs
 * swaps in the list and redraws every row. Each row inflates item_menu_vampire, shows the npc's
 * name, and finds its drawable by the name "pnj_standard_" followed by the Config.NPC entry for
 * the npc's id. A tap calls onClickNpc with the npc and the row's position at the time of the tap.
 */
package com.lanvavel.moonlight.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.Config;
import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.models.entities.Npc;
import com.lanvavel.moonlight.models.entities.PublicNpc;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The horizontal list of vampires: his picture and name; a tap hands the vampire and its position
 * to onClickNpc. Written with getters and setters so that Kotlin callers use either form.
 */
public class MenuVampiresItemAdapter extends RecyclerView.Adapter<MenuVampiresItemAdapter.ViewHolder> {

    private List<PublicNpc> publicNpcs = new ArrayList<>();
    /**
     * A Java lambda standing in for a Kotlin function that returns Unit must return Unit.INSTANCE,
     * so this default does nothing and returns it.
     */
    private Function2<Npc, Integer, Unit> onClickNpc = (npc, position) -> Unit.INSTANCE;

    public List<PublicNpc> getPublicNpcs() {
        return publicNpcs;
    }

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it later appear
     * only after another set or notify.
     */
    public void setPublicNpcs(List<PublicNpc> publicNpcs) {
        this.publicNpcs = publicNpcs;
        notifyDataSetChanged();
    }

    public Function2<Npc, Integer, Unit> getOnClickNpc() {
        return onClickNpc;
    }

    /**
     * No redraw is needed, because rows read onClickNpc only when tapped and so use the newest
     * callback.
     */
    public void setOnClickNpc(Function2<Npc, Integer, Unit> onClickNpc) {
        this.onClickNpc = onClickNpc;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_vampire, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Npc npc = publicNpcs.get(position).getNpc();
        View view = holder.itemView;
        holder.name.setText(npc.getName());
        // getIdentifier returns 0 when no drawable has the built name.
        holder.image.setImageResource(view.getResources().getIdentifier(
                "pnj_standard_" + Config.INSTANCE.getNPC().get(npc.getId()), "drawable", view.getContext().getPackageName()));
        // The position is read when the tap happens, so it follows moves made since binding; while
        // a row is being removed it is RecyclerView.NO_POSITION, which is -1.
        view.setOnClickListener(v -> onClickNpc.invoke(npc, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return publicNpcs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        /**
         * The views are looked up once per holder rather than on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.menu_vampire_image);
            name = itemView.findViewById(R.id.menu_vampire_name);
        }
    }
}
