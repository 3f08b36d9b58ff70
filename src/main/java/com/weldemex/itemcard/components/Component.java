package com.weldemex.itemcard.components;

import com.weldemex.itemcard.mediator.Mediator;

/**
 * A part of an item card (material, response, analysis), registered with its mediator by name.
 */
public interface Component {

    void setMediator(Mediator mediator);

    String getName();
}
