package com.sydevia.thinker.sa.view;

/**
 * Categories a key or character can fall into.
 */
enum KeyType
{
    Control,
    Space,
    English,
    Number,
    Other
}
