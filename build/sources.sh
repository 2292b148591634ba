#!/usr/bin/env bash
# Links every file of src/main/java into target/included-sources, but those that
# build/excluded-sources.txt (or the list given third) names (a path under src/main/java, or a folder ending in /),
# so that kotlinc and javac compile the same set. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
BASEDIR=$1
TARGET=$2
SRC=$BASEDIR/src/main/java
OUT=$TARGET/included-sources
LIST=${3:-$BASEDIR/build/excluded-sources.txt}

rm -rf "$OUT"
mkdir -p "$OUT"
excluded=$(mktemp)
grep -v '^[[:space:]]*\(#\|$\)' "$LIST" 2>/dev/null | sed 's/[[:space:]]*$//' > "$excluded" || true
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | sort |
  awk 'FILENAME == ARGV[1] { if ($0 ~ /\/$/) dirs[++n] = $0; else files[$0] = 1; next }
       { if ($0 in files) next; for (i = 1; i <= n; i++) if (index($0, dirs[i]) == 1) next; print }' "$excluded" - |
  while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"
    ln -s "$SRC/$f" "$OUT/$f"
  done
rm -f "$excluded"
echo "included-sources: $(find "$OUT" -type l | wc -l) files, $(grep -vc '^[[:space:]]*\(#\|$\)' "$LIST" 2>/dev/null || echo 0) exclusions"
