/*
 * The three top-level page kinds that PageManager records, with Main first.
 */
package com.sydevia.thinker.sa.page;

/**
 * Top-level pages of the main drawer.
 */
public enum PageType {
    Main, Menu, MenuPage
}
