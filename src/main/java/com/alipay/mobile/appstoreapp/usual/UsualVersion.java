package com.alipay.mobile.appstoreapp.usual;

/** The versions of the home grid with a "usual apps" row. */
public enum UsualVersion { Version1, Version2, Version3, Version4 }
