package com.example.framwork.mvp;

/**
 * How BasePresenter parses "data" on success: one object or a list of the entity class.
 */
public enum EntityType {
    ENTITY,
    LIST
}
