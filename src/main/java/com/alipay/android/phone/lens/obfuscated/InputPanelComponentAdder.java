/*
 * Registers an input panel component in two stages. In mode 0 it receives a ComponentCreator and
 * adds a new instance of itself in mode 1. In mode 1 it receives the ComponentBuilder, sets the
 * builder's instance to a LiveCallLambda bound to the same input panel container, and assigns a
 * fixed parent id.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.component.api.ComponentCreator;

import kotlin.jvm.functions.Function1;

/**
 * Adds components in a builder
 */
public final class InputPanelComponentAdder implements Function1 {

    /** 0: adds a component to the creator, otherwise: configures the component builder **/
    public final int mode;
    
    public final EmeraldEyesInputPanelContainer inputPanelContainer;
    
    public InputPanelComponentAdder(EmeraldEyesInputPanelContainer inputPanelContainer, int mode){
        this.mode = mode;
        this.inputPanelContainer = inputPanelContainer;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to match the mode, so passing the wrong type throws
        // ClassCastException. Every path returns null.
        switch (mode){
            case 0:
                ComponentCreator creator = (ComponentCreator) obj;
                creator.addComponent((Function1) new InputPanelComponentAdder(inputPanelContainer, 1));
                break;
                
            default:
                ComponentBuilder builder = (ComponentBuilder)obj;
                builder.instance = new LiveCallLambda(0, inputPanelContainer);
                builder.setParentId(698744973);
                LogCatLog.i("InputPanelContainer","addComponent: ");
                break;
            
        }
        return null;
    }

}
