package com.cy.library.test_tools.dialog.schedule;

import java.util.List;

/**
 * One ad pos of the schedule, with its ad sources and code ids.
 */
public class PosSchedule {

    public final String pos;
    public final List<String> sources;
    public final List<CodeId> codeIds;

    public PosSchedule(String pos, List<String> sources, List<CodeId> codeIds) {
        this.pos = pos;
        this.sources = sources;
        this.codeIds = codeIds;
    }
}
