package com.weldemex.itemcard.bean;

/**
 * The kind of an item: a question of one type, or a material with questions under it.
 */
public enum ItemType {
    single_choice, choice, uncertain_choice, determine, fill, essay, material
}
