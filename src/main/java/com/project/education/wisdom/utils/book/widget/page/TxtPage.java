/*
 * Package-visible data for one laid-out page: its position, title, text lines and how many lines
 * the title takes.
 */
package com.project.education.wisdom.utils.book.widget.page;

import java.util.List;

public class TxtPage {
    int position;
    String title;
    List<String> lines;
    int titleLines;
}
