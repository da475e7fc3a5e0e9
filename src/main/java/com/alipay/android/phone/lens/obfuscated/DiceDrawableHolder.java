package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.DiceDrawableManager;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DiceDrawableHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
   
    /**
     * One manager shared by all users, built once when this class is initialised. The class is
     * abstract and has no other members.
     */
    public static final DiceDrawableManager diceDrawableManager = new DiceDrawableManager(0);
    
}
