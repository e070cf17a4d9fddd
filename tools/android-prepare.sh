#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied this build's AARs to
# target/android/aars/{main,test}/ (test = test-scope-only AARs).
#  1. unzip each AAR once to target/android/x/<name>/; its classes.jar (+ libs/*.jar) contents go to
#     target/classes (main AARs) or target/test-classes (test-only AARs): those directories are on
#     Maven's compile/test class paths, so kotlinc, javac and surefire all see the AAR classes.
#  2. resources: tools/android_res.py (aapt -> resources.ap_, R classes, merged manifest,
#     Robolectric's test_config.properties)
# If the set of AARs changed (a version bump), everything extracted before is wiped first, so no
# class of an old version survives in target/classes.
set -euo pipefail
BASE="$1"; TARGET="$2"; A="$TARGET/android"
list=$(cd "$A/aars" && ls main test 2>/dev/null | md5sum | cut -d' ' -f1)
if [ "$(cat "$A/aars.list" 2>/dev/null)" != "$list" ]; then
  rm -rf "$A/x" "$A/res.stamp" "$A/lib-classes.txt" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/maven-status"
fi
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$A/x" "$A/generated-r"
extract() { # $1 = dir of .aar files, $2 = destination class dir
  local aar name x jar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); x="$A/x/$name"
    [ -f "$x/.done" ] && continue
    rm -rf "$x"; mkdir -p "$x"
    unzip -qq -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" && { unzip -Z1 "$jar" | grep '\.class$' || true; } >> "$A/lib-classes.txt"
    done
    touch "$x/.done"
  done
}
extract "$A/aars/main" "$TARGET/classes"
extract "$A/aars/test" "$TARGET/test-classes"
python3 "$BASE/tools/android_res.py" "$BASE" "$TARGET"
echo "$list" > "$A/aars.list"
rm -rf "$A/aars"   # copy-dependencies never deletes: start from an empty folder next build
