package com.alipay.android.phone.home.data.model;

/** The app grid's data of the home head, handed to a grid view to render (BaseGridView.renderData); no grid view reads a field of it yet. */
public class HeadGridModel {
}
