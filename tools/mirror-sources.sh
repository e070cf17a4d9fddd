#!/usr/bin/env bash
# Runs in generate-sources. Leaves the files named in the pending list out of the build (one path a line,
# relative to src/main/java; '#' comments and blank lines are ignored):
#  - Java: src/main/java's .java files, minus pending ones, are mirrored as hard links into target/src/main/java,
#    the pom's <sourceDirectory>; javac compiles that tree, and kotlinc reads it as a Java source root.
#  - Kotlin: the .kt files, minus pending ones, are written by absolute path to target/kotlin-sources.txt, which
#    kotlinc reads as an @argfile. So Kotlin errors name src/main/java/..., Java errors name target/src/main/java/...
#  - The app's old .class files (target/classes/<each package dir of src/main/java>/*.class) are deleted:
#    kotlinc and javac never delete outputs, so a class of a file that is now pending (or deleted) would
#    survive and still satisfy its callers. AAR classes in target/classes are in other packages and stay.
set -euo pipefail
BASE="$1"; TARGET="$2"; LIST="$3"
SRC="$BASE/src/main/java"; OUT="$TARGET/src/main/java"; KT="$TARGET/kotlin-sources.txt"
declare -A pending=()
if [ -f "$LIST" ]; then
  while IFS= read -r p || [ -n "$p" ]; do
    p="${p%%#*}"; p="${p#"${p%%[![:space:]]*}"}"; p="${p%"${p##*[![:space:]]}"}"   # comment, trim
    [ -z "$p" ] && continue
    [ -f "$SRC/$p" ] || echo "mirror-sources: listed but not in src/main/java: $p" >&2
    pending["$p"]=1
  done < "$LIST"
fi
rm -rf "$OUT"; mkdir -p "$OUT" "$TARGET/kotlin-marker"; : > "$KT"
# kotlin-maven-plugin says "No sources to compile" unless a source dir holds a .kt file: give it an empty one
echo "// empty: the Kotlin sources are listed in target/kotlin-sources.txt (tools/mirror-sources.sh)" \
  > "$TARGET/kotlin-marker/KotlinSourcesAreInAnArgfile.kt"
total=0; left=0; declare -A made=()
while IFS= read -r -d '' f; do
  rel="${f#./}"; total=$((total + 1))
  if [ -n "${pending[$rel]:-}" ]; then left=$((left + 1)); continue; fi
  case "$rel" in
    *.kt) printf '"%s"\n' "$SRC/$rel" >> "$KT" ;;
    *) d="${rel%/*}"; [ "$d" = "$rel" ] && d=.
       [ -n "${made[$d]:-}" ] || { mkdir -p "$OUT/$d"; made[$d]=1; }
       ln "$SRC/$rel" "$OUT/$rel" 2>/dev/null || cp -p "$SRC/$rel" "$OUT/$rel" ;;
  esac
done < <(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) -print0 | sort -z)
# (library classes that share a package with the app's files, such as androidx.lifecycle, are listed in
# target/android/lib-classes.txt by android-prepare.sh and stay)
LIBS="$TARGET/android/lib-classes.txt"
clean_outputs() { # $1 = source root
  (cd "$1" && find . -type f \( -name '*.kt' -o -name '*.java' \) -printf '%h\n' | sort -u) | while read -r d; do
    [ -d "$TARGET/classes/$d" ] || continue
    (cd "$TARGET/classes" && find "$d" -maxdepth 1 -name '*.class' | sed 's#^\./##' | sort) \
      | comm -23 - <(sort -u "$LIBS" 2>/dev/null) | (cd "$TARGET/classes" && xargs -r rm -f)
  done
}
clean_outputs "$SRC"
# stubs/ (stand-ins for outside code that can't be had) is compiled whole, beside src/main/java
if [ -d "$BASE/stubs" ]; then
  while IFS= read -r -d '' f; do
    rel="${f#./}"
    case "$rel" in
      *.kt) printf '"%s"\n' "$BASE/stubs/$rel" >> "$KT" ;;
      *) mkdir -p "$OUT/${rel%/*}"; ln "$BASE/stubs/$rel" "$OUT/$rel" 2>/dev/null || cp -p "$BASE/stubs/$rel" "$OUT/$rel" ;;
    esac
  done < <(cd "$BASE/stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) -print0 | sort -z)
  clean_outputs "$BASE/stubs"
fi
echo "mirror-sources: compiling $((total - left)) of $total source files, $left left out (${LIST#"$BASE"/})"
