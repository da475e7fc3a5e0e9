package com.pelrilia.leopard.lpmarkdown.internal

import android.content.Context
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TableTheme

/**
 * Theme members of the Markwon fork that served Markwon 4.6.2 lacks. The inline code corner radius is
 * kept here for RoundedBackgroundSpan; paragraph break height and table text colour have no place in
 * the served themes (block gaps come from BlockHandlerNoAdditionalNewLines, cell text uses the text colour).
 */
@Volatile
private var codeBackgroundRadiusPx = 0

fun MarkwonTheme.Builder.codeBackgroundRadius(radius: Int): MarkwonTheme.Builder = apply { codeBackgroundRadiusPx = radius }

fun MarkwonTheme.Builder.paragraphBreakHeight(height: Int): MarkwonTheme.Builder = this

fun MarkwonTheme.getCodeBackgroundRadius(): Int = codeBackgroundRadiusPx

fun TableTheme.Builder.tableTextColor(color: Int): TableTheme.Builder = this

fun TableTheme.Builder.build(context: Context): TableTheme = build()
