package com.ralrimex.add.models;

/**
 * One entry of a GoodsBalance. Only used as a type so far.
 */
public class Good {
}
