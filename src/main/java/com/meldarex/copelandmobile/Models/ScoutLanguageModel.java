/*
 * Plain holder of four public text fields set by callers.
 */
package com.meldarex.copelandmobile.Models;

public class ScoutLanguageModel {
    public ScoutLanguageModel(){}

    public String helpText;
    public String holdMic;
    public String listeningText;
    public String pressHoldText;
}
