// Stand-in for com.kizitonwose.calendarview.CalendarView (kizitonwose CalendarView 1.x, not served
// here): a RecyclerView, as the library's is, that inflates from a layout; no member is called.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarView extends RecyclerView {
  public CalendarView(Context context, @Nullable AttributeSet attrs) {
    // Ignores the calendar XML attributes that the library's view reads.
    super(context, attrs);
  }
}
