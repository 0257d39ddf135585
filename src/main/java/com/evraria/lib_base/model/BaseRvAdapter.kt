package com.evraria.lib_base.model

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list, one ViewBinding per item. A null view set with setNullView is
 * shown as the only row while the list is empty.
 */
abstract class BaseRvAdapter<T, VB : ViewBinding>(list: List<T> = mutableListOf()) :
    RecyclerView.Adapter<BaseRvAdapter.BindingHolder>() {
    val dataList: MutableList<T> = list.toMutableList()
    lateinit var context: Context
    var mItemClickListener: OnItemClickListener<T> = OnItemClickListener { _, _, _ -> }
    private var listClickListener: OnListClickListener<T>? = null
    private var nullView: ViewBinding? = null

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    private fun showNull() = dataList.isEmpty() && nullView != null

    override fun getItemCount() = if (showNull()) 1 else dataList.size

    override fun getItemViewType(position: Int) = if (showNull()) NULL_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        context = parent.context
        val empty = nullView
        if (viewType == NULL_VIEW && empty != null) {
            (empty.root.parent as? ViewGroup)?.removeView(empty.root)
            return BindingHolder(empty)
        }
        return BindingHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        if (holder.itemViewType == NULL_VIEW) return
        val entity = dataList[position]
        listClickListener?.let { listener -> holder.itemView.setOnClickListener { listener.onItemClick(entity, position) } }
        bindView(holder.binding as VB, entity, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<T>) {
        val items = list.toList()
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(item: T) {
        dataList.add(item)
        if (dataList.size == 1) notifyDataSetChanged() else notifyItemInserted(dataList.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNullView(binding: ViewBinding) {
        nullView = binding
        notifyDataSetChanged()
    }

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        listClickListener = listener
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun interface OnItemClickListener<T> {
        fun itemClick(view: View, position: Int, entity: T)
    }

    interface OnListClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    companion object {
        private const val NULL_VIEW = -1
    }
}
