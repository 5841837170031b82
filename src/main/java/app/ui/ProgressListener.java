package app.ui;

public final class ProgressListener implements j.f.c {

    public final ToolsFragment owner;

    public ProgressListener(ToolsFragment toolsFragment) {
        this.owner = toolsFragment;
    }

    @Override
    public final void a(j.f.f_2 transferProgress) {
        ToolsFragment toolsFragment = this.owner;
        int i = ToolsFragment.DEFAULT_INDEX;
        j.f.f_2 transferProgress2 = transferProgress;
        AdDialogFragment adDialogFragment = toolsFragment.dialogFragment;
        if (adDialogFragment != null) {
            // Downloaded share as a whole percentage
            adDialogFragment.setPercentage((int) (transferProgress2.a_4 * 100 / transferProgress2.b));
        }
    }
}
