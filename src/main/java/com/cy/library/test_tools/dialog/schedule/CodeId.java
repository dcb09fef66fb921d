package com.cy.library.test_tools.dialog.schedule;

import java.util.LinkedHashMap;

/**
 * One code id of a pos; extra holds the labels and values shown for it.
 */
public class CodeId {

    public final String codeId;
    public final LinkedHashMap<String, String> extra;

    public CodeId(String codeId, LinkedHashMap<String, String> extra) {
        this.codeId = codeId;
        this.extra = extra;
    }
}
