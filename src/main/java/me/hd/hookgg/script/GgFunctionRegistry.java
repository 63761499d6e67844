package me.hd.hookgg.script;

import java.util.Map;

public final class GgFunctionRegistry extends BaseLibrary {
  /**
   * INSTANCE is built before functions is assigned, because static fields initialize in source
   * order. Any getHookerMap call made while INSTANCE is being constructed therefore sees null.
   * Keep this field above functions only if construction never reads the table.
   */
  public static final GgFunctionRegistry INSTANCE = new GgFunctionRegistry();
  
  /**
   * Keys are full script names with the "gg." prefix, so lookups must use the prefixed name.
   * Entries are kept in alphabetical order by name. Each handler class and index pair appears
   * exactly once: ArgKind2 uses 0 to 29, HookInstaller uses 0 to 10, and ArgKind uses 5 to 29.
   * Check a new entry against the pairs already in use. Every signature passes false as its first
   * argument.
   */
  public static final Object functions = MapFactory.createMap((new ApiFunction[] { 
        new ApiFunction("gg.addListItems", new FunctionSignature(false, new ArgKind(15))), 
        new ApiFunction("gg.alert", new FunctionSignature(false, new ArgKind(7))), 
        new ApiFunction("gg.allocatePage", new FunctionSignature(false, new ArgKind(19))), 
        new ApiFunction("gg.bytes", new FunctionSignature(false, new ArgKind2(1))), 
        new ApiFunction("gg.choice", new FunctionSignature(false, new ArgKind2(13))), 
        new ApiFunction("gg.clearList", new FunctionSignature(false, new ArgKind2(25))), 
        new ApiFunction("gg.clearResults", new FunctionSignature(false, new HookInstaller(3))), 
        new ApiFunction("gg.copyMemory", new FunctionSignature(false, new HookInstaller(4))), 
        new ApiFunction("gg.copyText", new FunctionSignature(false, new HookInstaller(5))), 
        new ApiFunction("gg.disasm", new FunctionSignature(false, new HookInstaller(6))), 
        new ApiFunction("gg.dumpMemory", new FunctionSignature(false, new ArgKind(26))), 
        new ApiFunction("gg.editAll", new FunctionSignature(false, new ArgKind2(7))), 
        new ApiFunction("gg.getActiveTab", new FunctionSignature(false, new ArgKind2(18))), 
        new ApiFunction("gg.getFile", new FunctionSignature(false, new ArgKind2(29))), 
        new ApiFunction("gg.getLine", new FunctionSignature(false, new HookInstaller(7))), 
        new ApiFunction("gg.getListItems", new FunctionSignature(false, new HookInstaller(8))), 
        new ApiFunction("gg.getLocale", new FunctionSignature(false, new HookInstaller(9))), 
        new ApiFunction("gg.getRanges", new FunctionSignature(false, new HookInstaller(10))), 
        new ApiFunction("gg.getRangesList", new FunctionSignature(false, new ArgKind(5))), 
        new ApiFunction("gg.getResults", new FunctionSignature(false, new ArgKind(6))), 
        new ApiFunction("gg.getResultsCount", new FunctionSignature(false, new ArgKind(8))), 
        new ApiFunction("gg.getSelectedElements", new FunctionSignature(false, new ArgKind(9))), 
        new ApiFunction("gg.getSelectedListItems", new FunctionSignature(false, new ArgKind(10))), 
        new ApiFunction("gg.getSelectedResults", new FunctionSignature(false, new ArgKind(11))), 
        new ApiFunction("gg.getSpeed", new FunctionSignature(false, new ArgKind(12))), 
        new ApiFunction("gg.getTargetInfo", new FunctionSignature(false, new ArgKind(13))), 
        new ApiFunction("gg.getTargetPackage", new FunctionSignature(false, new ArgKind(14))), 
        new ApiFunction("gg.getValues", new FunctionSignature(false, new ArgKind(16))), 
        new ApiFunction("gg.getValuesRange", new FunctionSignature(false, new ArgKind(17))), 
        new ApiFunction("gg.gotoAddress", new FunctionSignature(false, new ArgKind(18))), 
        new ApiFunction("gg.hideUiButton", new FunctionSignature(false, new ArgKind(20))), 
        new ApiFunction("gg.isClickedUiButton", new FunctionSignature(false, new ArgKind(21))), 
        new ApiFunction("gg.isPackageInstalled", new FunctionSignature(false, new ArgKind(22))), 
        new ApiFunction("gg.isProcessPaused", new FunctionSignature(false, new ArgKind(23))), 
        new ApiFunction("gg.isVisible", new FunctionSignature(false, new ArgKind(24))), 
        new ApiFunction("gg.loadList", new FunctionSignature(false, new ArgKind(25))), 
        new ApiFunction("gg.loadResults", new FunctionSignature(false, new ArgKind(27))), 
        new ApiFunction("gg.makeRequest", new FunctionSignature(false, new ArgKind(28))), 
        new ApiFunction("gg.multiChoice", new FunctionSignature(false, new ArgKind(29))), 
        new ApiFunction("gg.numberFromLocale", new FunctionSignature(false, new ArgKind2(0))), 
        new ApiFunction("gg.numberToLocale", new FunctionSignature(false, new ArgKind2(2))), 
        new ApiFunction("gg.processKill", new FunctionSignature(false, new ArgKind2(3))), 
        new ApiFunction("gg.processPause", new FunctionSignature(false, new ArgKind2(4))), 
        new ApiFunction("gg.processResume", new FunctionSignature(false, new ArgKind2(5))), 
        new ApiFunction("gg.processToggle", new FunctionSignature(false, new ArgKind2(6))), 
        new ApiFunction("gg.prompt", new FunctionSignature(false, new ArgKind2(8))), 
        new ApiFunction("gg.removeListItems", new FunctionSignature(false, new ArgKind2(9))), 
        new ApiFunction("gg.removeResults", new FunctionSignature(false, new ArgKind2(10))), 
        new ApiFunction("gg.require", new FunctionSignature(false, new ArgKind2(11))), 
        new ApiFunction("gg.saveList", new FunctionSignature(false, new ArgKind2(12))), 
        new ApiFunction("gg.saveVariable", new FunctionSignature(false, new ArgKind2(14))), 
        new ApiFunction("gg.searchAddress", new FunctionSignature(false, new ArgKind2(15))), 
        new ApiFunction("gg.searchFuzzy", new FunctionSignature(false, new ArgKind2(16))), 
        new ApiFunction("gg.searchNumber", new FunctionSignature(false, new ArgKind2(17))), 
        new ApiFunction("gg.searchPointer", new FunctionSignature(false, new ArgKind2(19))), 
        new ApiFunction("gg.setRanges", new FunctionSignature(false, new ArgKind2(20))), 
        new ApiFunction("gg.setSpeed", new FunctionSignature(false, new ArgKind2(21))), 
        new ApiFunction("gg.setValues", new FunctionSignature(false, new ArgKind2(22))), 
        new ApiFunction("gg.setVisible", new FunctionSignature(false, new ArgKind2(23))), 
        new ApiFunction("gg.showUiButton", new FunctionSignature(false, new ArgKind2(24))), 
        new ApiFunction("gg.skipRestoreState", new FunctionSignature(false, new ArgKind2(26))), 
        new ApiFunction("gg.sleep", new FunctionSignature(false, new ArgKind2(27))), 
        new ApiFunction("gg.startFuzzy", new FunctionSignature(false, new ArgKind2(28))), 
        new ApiFunction("gg.timeJump", new FunctionSignature(false, new HookInstaller(0))), 
        new ApiFunction("gg.toast", new FunctionSignature(false, new HookInstaller(1))), 
        new ApiFunction("gg.unrandomizer", new FunctionSignature(false, new HookInstaller(2)))
      }));
  /**
   * The static field is typed Object, so this cast fails with ClassCastException if
   * MapFactory.createMap returns anything that is not a Map. Every call returns the same shared
   * map instance rather than a copy.
   */
  @Override
  public final Map getHookerMap() { return (Map)functions; }
}
