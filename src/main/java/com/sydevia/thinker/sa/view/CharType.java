/*
 * Five character classes; declaration order sets their ordinals, Control 0 through Other 4.
 */
package com.sydevia.thinker.sa.view;

/**
 * Categories a character can fall into.
 */
enum CharType
{
    Control,
    Space,
    English,
    Number,
    Other
}
