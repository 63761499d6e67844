package me.hd.hookgg.obf;

import java.util.Map;

import me.hd.hookgg.script.ApiFunction;
import me.hd.hookgg.script.BaseLibrary;
import me.hd.hookgg.script.FunctionSignature;
import me.hd.hookgg.script.MapFactory;
import me.hd.hookgg.script.UiFunctionsPrimary;
import me.hd.hookgg.script.UiFunctionsSecondary;
import me.hd.hookgg.script.UiFunctionsTertiary;

/**
 * Final singleton that exposes one fixed table of "gg" script functions through getHookerMap.
 * Every call returns the same map object, built once when the class initializes.
 */
public final class UiModuleHost extends BaseLibrary {
    /**
     * Static initializers run in textual order, so this instance is built before the static block
     * below assigns functions. While the constructor runs, functions is still null, and nothing
     * reached from construction can use the table.
     */
    public static final UiModuleHost INSTANCE = new UiModuleHost();
    /**
     * Declared as Object and assigned once from MapFactory.createMap. getHookerMap casts it to a raw
     * Map when it is read, so a result of another type fails there rather than here.
     */
    public static final Object functions;

    // Table of the "gg" script functions; each handler is selected by its numeric id
    static {
        // The length must equal the number of registered functions. Slots 0 to 66 are each
        // assigned exactly once below. Adding a function means growing this size; a slot left
        // unassigned stays null when the array reaches MapFactory.create.
        ApiFunction[] fns = new ApiFunction[67];
        // Each handler is picked by its class together with its number, so the class-and-number
        // pair must stay unique across the table. The same number appears in more than one class,
        // for example 13 in both Primary and Secondary, and those are different handlers.
        FunctionSignature addListItems = new FunctionSignature(false, new UiFunctionsPrimary(13));
        fns[0] = new ApiFunction("gg.addListItems", addListItems);
        FunctionSignature alert = new FunctionSignature(false, new UiFunctionsPrimary(15));
        fns[1] = new ApiFunction("gg.alert", alert);
        FunctionSignature allocatePage = new FunctionSignature(false, new UiFunctionsPrimary(27));
        fns[2] = new ApiFunction("gg.allocatePage", allocatePage);
        FunctionSignature bytes = new FunctionSignature(false, new UiFunctionsSecondary(9));
        fns[3] = new ApiFunction("gg.bytes", bytes);
        FunctionSignature choice = new FunctionSignature(false, new UiFunctionsSecondary(21));
        fns[4] = new ApiFunction("gg.choice", choice);
        FunctionSignature clearList = new FunctionSignature(false, new UiFunctionsTertiary(3));
        fns[5] = new ApiFunction("gg.clearList", clearList);
        FunctionSignature clearResults = new FunctionSignature(false, new UiFunctionsTertiary(12));
        fns[6] = new ApiFunction("gg.clearResults", clearResults);
        FunctionSignature copyMemory = new FunctionSignature(false, new UiFunctionsTertiary(13));
        fns[7] = new ApiFunction("gg.copyMemory", copyMemory);
        FunctionSignature copyText = new FunctionSignature(false, new UiFunctionsTertiary(14));
        fns[8] = new ApiFunction("gg.copyText", copyText);
        FunctionSignature disasm = new FunctionSignature(false, new UiFunctionsTertiary(15));
        fns[9] = new ApiFunction("gg.disasm", disasm);
        FunctionSignature dumpMemory = new FunctionSignature(false, new UiFunctionsPrimary(24));
        fns[10] = new ApiFunction("gg.dumpMemory", dumpMemory);
        FunctionSignature editAll = new FunctionSignature(false, new UiFunctionsSecondary(5));
        fns[11] = new ApiFunction("gg.editAll", editAll);
        FunctionSignature getActiveTab = new FunctionSignature(false, new UiFunctionsSecondary(16));
        fns[12] = new ApiFunction("gg.getActiveTab", getActiveTab);
        FunctionSignature getFile = new FunctionSignature(false, new UiFunctionsSecondary(27));
        // From here on, entries are built into locals and only placed in the array further down.
        // The slot is set by the explicit index, not by the order of construction, so keep each
        // local and its index in step when inserting or removing a function.
        ApiFunction getFileEntry = new ApiFunction("gg.getFile", getFile);
        FunctionSignature getLine = new FunctionSignature(false, new UiFunctionsTertiary(8));
        ApiFunction getLineEntry = new ApiFunction("gg.getLine", getLine);
        FunctionSignature getListItems = new FunctionSignature(false, new UiFunctionsTertiary(16));
        ApiFunction getListItemsEntry = new ApiFunction("gg.getListItems", getListItems);
        FunctionSignature getLocale = new FunctionSignature(false, new UiFunctionsTertiary(17));
        ApiFunction getLocaleEntry = new ApiFunction("gg.getLocale", getLocale);
        FunctionSignature getRanges = new FunctionSignature(false, new UiFunctionsTertiary(18));
        ApiFunction getRangesEntry = new ApiFunction("gg.getRanges", getRanges);
        FunctionSignature getRangesList = new FunctionSignature(false, new UiFunctionsTertiary(19));
        ApiFunction getRangesListEntry = new ApiFunction("gg.getRangesList", getRangesList);
        FunctionSignature getResults = new FunctionSignature(false, new UiFunctionsPrimary(14));
        ApiFunction getResultsEntry = new ApiFunction("gg.getResults", getResults);
        FunctionSignature getResultsCount = new FunctionSignature(false, new UiFunctionsPrimary(16));
        ApiFunction getResultsCountEntry = new ApiFunction("gg.getResultsCount", getResultsCount);
        FunctionSignature getSelectedElements = new FunctionSignature(false, new UiFunctionsPrimary(17));
        ApiFunction getSelectedElementsEntry = new ApiFunction("gg.getSelectedElements", getSelectedElements);
        FunctionSignature getSelectedListItems = new FunctionSignature(false, new UiFunctionsPrimary(18));
        ApiFunction getSelectedListItemsEntry = new ApiFunction("gg.getSelectedListItems", getSelectedListItems);
        FunctionSignature getSelectedResults = new FunctionSignature(false, new UiFunctionsPrimary(19));
        ApiFunction getSelectedResultsEntry = new ApiFunction("gg.getSelectedResults", getSelectedResults);
        FunctionSignature getSpeed = new FunctionSignature(false, new UiFunctionsPrimary(20));
        ApiFunction getSpeedEntry = new ApiFunction("gg.getSpeed", getSpeed);
        FunctionSignature getTargetInfo = new FunctionSignature(false, new UiFunctionsPrimary(21));
        ApiFunction getTargetInfoEntry = new ApiFunction("gg.getTargetInfo", getTargetInfo);
        FunctionSignature getTargetPackage = new FunctionSignature(false, new UiFunctionsPrimary(22));
        ApiFunction getTargetPackageEntry = new ApiFunction("gg.getTargetPackage", getTargetPackage);
        FunctionSignature getValues = new FunctionSignature(false, new UiFunctionsPrimary(23));
        ApiFunction getValuesEntry = new ApiFunction("gg.getValues", getValues);
        FunctionSignature getValuesRange = new FunctionSignature(false, new UiFunctionsPrimary(25));
        ApiFunction getValuesRangeEntry = new ApiFunction("gg.getValuesRange", getValuesRange);
        FunctionSignature gotoAddress = new FunctionSignature(false, new UiFunctionsPrimary(26));
        ApiFunction gotoAddressEntry = new ApiFunction("gg.gotoAddress", gotoAddress);
        FunctionSignature hideUiButton = new FunctionSignature(false, new UiFunctionsPrimary(28));
        ApiFunction hideUiButtonEntry = new ApiFunction("gg.hideUiButton", hideUiButton);
        FunctionSignature internal1 = new FunctionSignature(false, new UiFunctionsPrimary(29));
        ApiFunction internal1Entry = new ApiFunction("gg.internal1", internal1);
        FunctionSignature internal2 = new FunctionSignature(false, new UiFunctionsSecondary(0));
        ApiFunction internal2Entry = new ApiFunction("gg.internal2", internal2);
        FunctionSignature isClickedUiButton = new FunctionSignature(false, new UiFunctionsSecondary(1));
        ApiFunction isClickedUiButtonEntry = new ApiFunction("gg.isClickedUiButton", isClickedUiButton);
        FunctionSignature isPackageInstalled = new FunctionSignature(false, new UiFunctionsSecondary(2));
        ApiFunction isPackageInstalledEntry = new ApiFunction("gg.isPackageInstalled", isPackageInstalled);
        FunctionSignature isProcessPaused = new FunctionSignature(false, new UiFunctionsSecondary(3));
        ApiFunction isProcessPausedEntry = new ApiFunction("gg.isProcessPaused", isProcessPaused);
        FunctionSignature isVisible = new FunctionSignature(false, new UiFunctionsSecondary(4));
        ApiFunction isVisibleEntry = new ApiFunction("gg.isVisible", isVisible);
        FunctionSignature loadList = new FunctionSignature(false, new UiFunctionsSecondary(6));
        ApiFunction loadListEntry = new ApiFunction("gg.loadList", loadList);
        FunctionSignature loadResults = new FunctionSignature(false, new UiFunctionsSecondary(7));
        ApiFunction loadResultsEntry = new ApiFunction("gg.loadResults", loadResults);
        FunctionSignature makeRequest = new FunctionSignature(false, new UiFunctionsSecondary(8));
        ApiFunction makeRequestEntry = new ApiFunction("gg.makeRequest", makeRequest);
        FunctionSignature multiChoice = new FunctionSignature(false, new UiFunctionsSecondary(10));
        ApiFunction multiChoiceEntry = new ApiFunction("gg.multiChoice", multiChoice);
        FunctionSignature numberFromLocale = new FunctionSignature(false, new UiFunctionsSecondary(11));
        ApiFunction numberFromLocaleEntry = new ApiFunction("gg.numberFromLocale", numberFromLocale);
        FunctionSignature numberToLocale = new FunctionSignature(false, new UiFunctionsSecondary(12));
        ApiFunction numberToLocaleEntry = new ApiFunction("gg.numberToLocale", numberToLocale);
        FunctionSignature processKill = new FunctionSignature(false, new UiFunctionsSecondary(13));
        ApiFunction processKillEntry = new ApiFunction("gg.processKill", processKill);
        FunctionSignature processPause = new FunctionSignature(false, new UiFunctionsSecondary(14));
        ApiFunction processPauseEntry = new ApiFunction("gg.processPause", processPause);
        FunctionSignature processResume = new FunctionSignature(false, new UiFunctionsSecondary(15));
        ApiFunction processResumeEntry = new ApiFunction("gg.processResume", processResume);
        FunctionSignature processToggle = new FunctionSignature(false, new UiFunctionsSecondary(17));
        ApiFunction processToggleEntry = new ApiFunction("gg.processToggle", processToggle);
        FunctionSignature prompt = new FunctionSignature(false, new UiFunctionsSecondary(18));
        ApiFunction promptEntry = new ApiFunction("gg.prompt", prompt);
        FunctionSignature removeListItems = new FunctionSignature(false, new UiFunctionsSecondary(19));
        ApiFunction removeListItemsEntry = new ApiFunction("gg.removeListItems", removeListItems);
        FunctionSignature removeResults = new FunctionSignature(false, new UiFunctionsSecondary(20));
        ApiFunction removeResultsEntry = new ApiFunction("gg.removeResults", removeResults);
        FunctionSignature require = new FunctionSignature(false, new UiFunctionsSecondary(22));
        ApiFunction requireEntry = new ApiFunction("gg.require", require);
        FunctionSignature saveList = new FunctionSignature(false, new UiFunctionsSecondary(23));
        ApiFunction saveListEntry = new ApiFunction("gg.saveList", saveList);
        FunctionSignature saveVariable = new FunctionSignature(false, new UiFunctionsSecondary(24));
        ApiFunction saveVariableEntry = new ApiFunction("gg.saveVariable", saveVariable);
        FunctionSignature searchAddress = new FunctionSignature(false, new UiFunctionsSecondary(25));
        ApiFunction searchAddressEntry = new ApiFunction("gg.searchAddress", searchAddress);
        FunctionSignature searchFuzzy = new FunctionSignature(false, new UiFunctionsSecondary(26));
        ApiFunction searchFuzzyEntry = new ApiFunction("gg.searchFuzzy", searchFuzzy);
        FunctionSignature searchNumber = new FunctionSignature(false, new UiFunctionsSecondary(28));
        ApiFunction searchNumberEntry = new ApiFunction("gg.searchNumber", searchNumber);
        FunctionSignature setRanges = new FunctionSignature(false, new UiFunctionsSecondary(29));
        ApiFunction setRangesEntry = new ApiFunction("gg.setRanges", setRanges);
        FunctionSignature setSpeed = new FunctionSignature(false, new UiFunctionsTertiary(0));
        ApiFunction setSpeedEntry = new ApiFunction("gg.setSpeed", setSpeed);
        FunctionSignature setValues = new FunctionSignature(false, new UiFunctionsTertiary(1));
        ApiFunction setValuesEntry = new ApiFunction("gg.setValues", setValues);
        FunctionSignature setVisible = new FunctionSignature(false, new UiFunctionsTertiary(2));
        ApiFunction setVisibleEntry = new ApiFunction("gg.setVisible", setVisible);
        FunctionSignature showUiButton = new FunctionSignature(false, new UiFunctionsTertiary(4));
        ApiFunction showUiButtonEntry = new ApiFunction("gg.showUiButton", showUiButton);
        FunctionSignature skipRestoreState = new FunctionSignature(false, new UiFunctionsTertiary(5));
        ApiFunction skipRestoreStateEntry = new ApiFunction("gg.skipRestoreState", skipRestoreState);
        FunctionSignature sleep = new FunctionSignature(false, new UiFunctionsTertiary(6));
        ApiFunction sleepEntry = new ApiFunction("gg.sleep", sleep);
        FunctionSignature startFuzzy = new FunctionSignature(false, new UiFunctionsTertiary(7));
        ApiFunction startFuzzyEntry = new ApiFunction("gg.startFuzzy", startFuzzy);
        FunctionSignature timeJump = new FunctionSignature(false, new UiFunctionsTertiary(9));
        ApiFunction timeJumpEntry = new ApiFunction("gg.timeJump", timeJump);
        FunctionSignature toast = new FunctionSignature(false, new UiFunctionsTertiary(10));
        ApiFunction toastEntry = new ApiFunction("gg.toast", toast);
        FunctionSignature unrandomizer = new FunctionSignature(false, new UiFunctionsTertiary(11));
        ApiFunction unrandomizerEntry = new ApiFunction("gg.unrandomizer", unrandomizer);
        // The slots continue the alphabetical order of the names used for 0 to 12. A new function
        // placed in the middle shifts every later index by one, and the array size must grow with
        // it.
        fns[13] = getFileEntry;
        fns[14] = getLineEntry;
        fns[15] = getListItemsEntry;
        fns[16] = getLocaleEntry;
        fns[17] = getRangesEntry;
        fns[18] = getRangesListEntry;
        fns[19] = getResultsEntry;
        fns[20] = getResultsCountEntry;
        fns[21] = getSelectedElementsEntry;
        fns[22] = getSelectedListItemsEntry;
        fns[23] = getSelectedResultsEntry;
        fns[24] = getSpeedEntry;
        fns[25] = getTargetInfoEntry;
        fns[26] = getTargetPackageEntry;
        fns[27] = getValuesEntry;
        fns[28] = getValuesRangeEntry;
        fns[29] = gotoAddressEntry;
        fns[30] = hideUiButtonEntry;
        fns[31] = internal1Entry;
        fns[32] = internal2Entry;
        fns[33] = isClickedUiButtonEntry;
        fns[34] = isPackageInstalledEntry;
        fns[35] = isProcessPausedEntry;
        fns[36] = isVisibleEntry;
        fns[37] = loadListEntry;
        fns[38] = loadResultsEntry;
        fns[39] = makeRequestEntry;
        fns[40] = multiChoiceEntry;
        fns[41] = numberFromLocaleEntry;
        fns[42] = numberToLocaleEntry;
        fns[43] = processKillEntry;
        fns[44] = processPauseEntry;
        fns[45] = processResumeEntry;
        fns[46] = processToggleEntry;
        fns[47] = promptEntry;
        fns[48] = removeListItemsEntry;
        fns[49] = removeResultsEntry;
        fns[50] = requireEntry;
        fns[51] = saveListEntry;
        fns[52] = saveVariableEntry;
        fns[53] = searchAddressEntry;
        fns[54] = searchFuzzyEntry;
        fns[55] = searchNumberEntry;
        fns[56] = setRangesEntry;
        fns[57] = setSpeedEntry;
        fns[58] = setValuesEntry;
        fns[59] = setVisibleEntry;
        fns[60] = showUiButtonEntry;
        fns[61] = skipRestoreStateEntry;
        fns[62] = sleepEntry;
        fns[63] = startFuzzyEntry;
        fns[64] = timeJumpEntry;
        fns[65] = toastEntry;
        fns[66] = unrandomizerEntry;
        // Runs last, after all 67 slots are filled. The resulting map is the only reference kept,
        // since the array is local to this block.
        functions = MapFactory.createMap(fns);
    }

    /**
     * Returns the shared table without copying it, so every caller sees the same map instance.
     */
    @Override
    public final Map getHookerMap() {
        return (Map) functions;
    }
}
