/*
 * Shows BankBranch rows and displays the group letter only on the first row of each run of equal
 * letters. The check compares each row with the row before it. Because of this, the list must
 * already be sorted, for example with BankBranchComparator, or a letter will head several separate
 * runs. Only the branch name and the letter are bound to the row layout.
 */
package com.talnevel.dgj.widget.sortList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.List;

/**
 * 按首字母分组的支行列表：每组第一行显示字母
 */
public class BankBranchAdapter extends BaseAdapter {
    private final Context context;
    private List<BankBranch> branches;

    /**
     * @param type 列表样式，现只有 0
     */
    public BankBranchAdapter(Context context, List<BankBranch> branches, int type) {
        this.context = context;
        this.branches = branches;
    }

    /**
     * Replaces the list reference and redraws; the adapter does not copy or sort the list it is
     * given.
     */
    public void setData(List<BankBranch> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return branches == null ? 0 : branches.size();
    }

    @Override
    public Object getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field below is set on every call,
        // including the letter's visibility.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bank_branch_sort, parent, false);
        BankBranch branch = branches.get(position);
        TextView letterView = view.findViewById(R.id.tvLetter);
        String letter = branch.getSortLetter();
        // For letters A, A, B, the headers appear at positions 0 and 2; position 1 matches its
        // predecessor and hides its header.
        boolean first = position == 0 || !letter.equals(branches.get(position - 1).getSortLetter());
        letterView.setVisibility(first ? View.VISIBLE : View.GONE);
        letterView.setText(letter);
        ((TextView) view.findViewById(R.id.tvName)).setText(branch.getBankName());
        return view;
    }
}
